/*
 * Sends ad report events that carry a CommercialReportInfo, with no keyword filtering. Each public
 * method sets an event type, the content, the content type and, for the two error methods, an
 * error code and message. It then calls report, which attaches the template and sends a
 * CommercialEvent with a fixed event id and tags through CommercialLogger. The error methods use
 * the strong path, with a higher sample rate, and the other methods use the non-strong path. Each
 * public method catches any Throwable and forwards it to ServiceProvider.
 */
package com.kwad.sdk.commercial.report;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdReporter {

    /**
     * Event type 1, sent on the non-strong path at a sample rate of 0.01.
     */
    public static void reportEventOne(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialInfo eventOneInfo = CommercialReportInfo.create()
                    .setEventType(1)
                    .setContent(content)
                    .setContentType(contentType);
            report(adTemplate, eventOneInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Event type 2, sent on the non-strong path.
     */
    public static void reportEventTwo(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialInfo commercialReportInfo = CommercialReportInfo.create()
                    .setEventType(2)
                    .setContent(content)
                    .setContentType(contentType);
            report(adTemplate, commercialReportInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Event type 4, sent on the non-strong path.
     */
    public static void reportEventFour(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialInfo commercialReportInfo = CommercialReportInfo.create()
                    .setEventType(4)
                    .setContent(content)
                    .setContentType(contentType);
            report(adTemplate, commercialReportInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Event type 5, sent on the non-strong path.
     */
    public static void reportEventFive(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialInfo commercialReportInfo = CommercialReportInfo.create()
                    .setEventType(5)
                    .setContent(content)
                    .setContentType(contentType);
            report(adTemplate, commercialReportInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    private static void report(AdTemplate adTemplate, CommercialInfo reportInfo) {
        report(adTemplate, false, reportInfo);
    }

    /**
     * Sets the template on the info object that was passed in, so the info carries it alongside
     * the params built from the same template. The event id and tags are the same for both paths,
     * and only the sample rate differs.
     */
    private static void report(AdTemplate adTemplate, boolean strong, CommercialInfo reportInfo) {
        reportInfo.setAdTemplate(adTemplate);
        CommercialEvent event = CommercialEvent.create()
                .setEventId(NativeStringDecoder.decodeString(new byte[]{}, 17))
                .setSampleRate(strong ? 0.1 : 0.01) // 采样率：强上报 10%，否则 1%
                .setParams(EventParams.fromTemplate(adTemplate))
                .setTags(NativeStringDecoder.decodeString(new byte[]{}, 41),
                        NativeStringDecoder.decodeString(new byte[]{}, 115))
                .setInfo(reportInfo);
        CommercialLogger.report(event);
    }

    /**
     * Event type 3 with a fixed error code and the caller's message, sent on the strong path at a
     * sample rate of 0.1.
     */
    public static void reportError(AdTemplate adTemplate, int contentType, String content, String errorMsg) {
        try {
            CommercialInfo eventThreeInfo = CommercialReportInfo.create()
                    .setEventType(3)
                    .setContent(content)
                    .setContentType(contentType)
                    .setErrorCode(100009)
                    .setErrorMsg(errorMsg);
            report(adTemplate, true, eventThreeInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Event type 6 with the caller's own error code and message, also sent on the strong path.
     */
    public static void reportErrorCode(AdTemplate adTemplate, int contentType, String content, int errorCode, String errorMsg) {
        try {
            CommercialInfo eventNineInfo = CommercialReportInfo.create()
                    .setEventType(6)
                    .setContent(content)
                    .setContentType(contentType)
                    .setErrorCode(errorCode)
                    .setErrorMsg(errorMsg);
            report(adTemplate, true, eventNineInfo);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
