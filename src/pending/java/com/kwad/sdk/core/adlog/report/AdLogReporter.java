/*
 * Builds and sends ad log reports through CommercialLogger. Each public method fills a fresh
 * AdLogInfo with a fixed report type, uses the caller's source as the position, adds a duration
 * for some reports, and passes it to sendLogInternal. Some methods call it directly with sampling
 * on; the rest go through sendLog with sampling off. sendLogInternal copies the source type, retry
 * count, business type, extra info, position range and ad template from the task and position info
 * into the payload, then emits one event. Every public method catches any Throwable and forwards
 * it to ServiceProvider.reportSdkCaughtException, so a reporting failure never reaches the caller.
 */
package com.kwad.sdk.core.adlog.report;

import static com.jni.strings.NativeStringDecoder.decodeString;

import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.core.adlog.model.AdLogPositionInfo;
import com.kwad.sdk.core.adlog.model.AdLogTask;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

/**
 * Reports ad log events; each public method sends its own report type.
 */
public final class AdLogReporter {
    /**
     * Sends with isSample false, so the event goes out at the 0.1 rate; landing page (2), install
     * start (4), detail click (1) and duration (5) reports use this path.
     */
    private static void sendLog(AdLogTask task, AdLogPositionInfo positionInfo, AdLogInfo adLogInfo) {
        sendLogInternal(task, positionInfo, false, adLogInfo);
    }

    public static void reportLandingPage(AdLogTask task, AdLogPositionInfo positionInfo, int source) {
        try {
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(2).setPosition(source);
            // A null task, builder or positionInfo throws inside sendLogInternal and is caught
            // below instead of reaching the caller.
            sendLog(task, positionInfo, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportDownloadFinish(AdLogTask task, AdLogPositionInfo positionInfo, int source) {

        try {
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(3).setPosition(source);
            // Download finish (type 3) skips sendLog so that it is sent with sampling on, at rate
            // 1.
            sendLogInternal(task, positionInfo, true, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportInstallStart(AdLogTask task, AdLogPositionInfo positionInfo, int source) {
        try {
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(4).setPosition(source);
            sendLog(task, positionInfo, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportInstallFinish(AdLogTask task, AdLogPositionInfo positionInfo, int source) {
        try {
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(7).setPosition(source);
            // Install finish (type 7) is likewise sent at rate 1.
            sendLogInternal(task, positionInfo, true, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    // Sent at full sample rate when isSample is set, otherwise at 0.1.
    private static void sendLogInternal(AdLogTask task, AdLogPositionInfo positionInfo,
                                        boolean isSample, AdLogInfo logInfo) {

        // The template read here fills both the payload and EventParams.fromTemplate, so the same
        // ad supplies the event parameters and the logged data.
        AdLogBuilder builder = task.builder;
        AdTemplate adTemplate = builder.adTemplate;

        // Only task-derived and position-derived fields are added here; report type, position and
        // duration were already set on this same object by the public caller.
        logInfo.setSourceType(builder.sourceType)
                .setRetryCount(task.retryCount)
                .setBizType(task.bizType)
                .setExtraInfo(task.extraInfo)
                .setPositionStart(positionInfo.positionStart)
                .setPositionEnd(positionInfo.positionEnd)
                .setAdTemplate(adTemplate);

        CommercialLogger.report(CommercialEvent.create()
                .setEventName(decodeString(new byte[]{}, 91))
                .setSampleRate(isSample ? 1 : 0.1)
                .setParams(EventParams.fromTemplate(adTemplate))
                .setExtra(decodeString(new byte[]{}, 23),
                        decodeString(new byte[]{}, 53))
                .setPayload(logInfo));
    }

    public static void reportPlayProgress(AdLogTask task, AdLogPositionInfo positionInfo, int source, long durationMs) {
        try {
            // Play progress (type 6) carries the duration and is sent with sampling on.
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(6).setPosition(source).setDurationMs(durationMs);
            sendLogInternal(task, positionInfo, true, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportDetailClick(AdLogTask task, AdLogPositionInfo positionInfo, int source) {
        try {
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(1).setPosition(source);
            sendLog(task, positionInfo, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportDurationEvent(AdLogTask task, AdLogPositionInfo positionInfo, int source, long durationMs) {
        try {
            // Duration events (type 5) also carry durationMs but go through sendLog, so unlike
            // play progress they are sampled at 0.1.
            AdLogInfo adLogInfo = AdLogInfo.create().setReportType(5).setPosition(source).setDurationMs(durationMs);
            sendLog(task, positionInfo, adLogInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
