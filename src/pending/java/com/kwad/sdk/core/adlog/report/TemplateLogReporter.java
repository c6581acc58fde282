/*
 * Sends template-level ad log events. Each one is built from a fresh TemplateLogInfo holding a
 * fixed report type, the ad location and the ad template; download, install, play-end and error
 * reports also add a page URL, count and title. The public methods differ in type, in fields and
 * in whether they go through sendLog with sampling off or call sendLogInternal with sampling on.
 * That choice sets the event name, the sample rate and the fallback rate. The AdLogTask is
 * optional, and when present it adds a source type and retry count. Any Throwable from building or
 * sending goes to ServiceProvider.reportSdkCaughtException instead of propagating.
 */
package com.kwad.sdk.core.adlog.report;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.core.adlog.model.AdLogTask;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class TemplateLogReporter {

    /**
     * Click (2), show (1) and error reports use this path and are all sent on the low-rate branch.
     */
    private static void sendLog(AdTemplate adTemplate, @Nullable AdLogTask task, TemplateLogInfo logInfo) {
        sendLogInternal(adTemplate, task, false, logInfo);
    }

    public static void reportClick(AdTemplate adTemplate, int adLocation, AdLogTask task) {
        try {
            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(2)
                    .setPosition(adLocation)
                    .setAdTemplate(adTemplate);
            sendLog(adTemplate, task, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportDownloadFinish(AdTemplate adTemplate, int adLocation, String pageUrl, int pageCount, String pageTitle, AdLogTask task) {
        try {
            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(4)
                    .setPosition(adLocation)
                    .setPageUrl(pageUrl)
                    .setPageCount(pageCount)
                    .setPageTitle(pageTitle)
                    .setAdTemplate(adTemplate);
            // Download finish (type 4) takes the sampled branch, as install finish and play end
            // do.
            sendLogInternal(adTemplate, task, true, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportInstallFinish(AdTemplate adTemplate, int adLocation, String pageUrl, int pageCount, String pageTitle, AdLogTask task) {
        try {

            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(3)
                    .setPosition(adLocation)
                    .setPageUrl(pageUrl)
                    .setPageCount(pageCount)
                    .setPageTitle(pageTitle)
                    .setAdTemplate(adTemplate);
            sendLogInternal(adTemplate, task, true, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * isSample switches three settings together: the event name, the sample rate (0.01 against
     * 0.0001) and the fallback rate (1 against 0.01). For example, a click report is sampled at
     * 0.0001 with a fallback of 0.01.
     */
    private static void sendLogInternal(AdTemplate adTemplate, @Nullable AdLogTask task, boolean isSample, TemplateLogInfo logInfo) {
        // With a null task the payload keeps the source type and retry count that
        // TemplateLogInfo.create() gave it. With a task, the source type is set to 1 no matter
        // what the task holds.
        if (task != null) {
            logInfo.setSourceType(1)
                    .setRetryCount(task.retryCount);
        }

        CommercialLogger.report(CommercialEvent.create()
                .setEventName(isSample ? decodeString(new byte[]{}, 250) : decodeAndDecrypt(new byte[]{}, 88))
                .setSampleRate(isSample ? 0.01 : 0.0001)
                .setFallbackRate(isSample ? 1 : 0.01)
                .setParams(EventParams.fromTemplate(adTemplate))
                .setExtra(decodeAndDecrypt(new byte[]{}, 197),
                        decodeAndDecrypt(new byte[]{}, 46))
                .setPayload(logInfo));
    }

    public static void reportPlayEnd(AdTemplate adTemplate, int adLocation, String pageUrl, int pageCount, String pageTitle, AdLogTask task) {
        try {

            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(5)
                    .setPosition(adLocation)
                    .setPageUrl(pageUrl)
                    .setPageCount(pageCount)
                    .setPageTitle(pageTitle)
                    .setAdTemplate(adTemplate);
            // Sent with sampling on, so it goes out under the sampled event name at the 0.01 rate.
            sendLogInternal(adTemplate, task, true, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportShow(AdTemplate adTemplate, int adLocation, AdLogTask task) {
        try {
            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(1)
                    .setPosition(adLocation)
                    .setAdTemplate(adTemplate);
            sendLog(adTemplate, task, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportError(AdTemplate adTemplate, int adLocation, String pageUrl, int pageCount, String pageTitle, AdLogTask task) {
        try {

            // Error reports go through sendLog, so they use the non-sample event name and the
            // 0.0001 rate.
            TemplateLogInfo logInfo = TemplateLogInfo.create()
                    .setReportType(5)
                    .setPosition(adLocation)
                    .setPageUrl(pageUrl)
                    .setPageCount(100004)
                    .setPageTitle(pageTitle)
                    .setAdTemplate(adTemplate);
            sendLog(adTemplate, task, logInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
