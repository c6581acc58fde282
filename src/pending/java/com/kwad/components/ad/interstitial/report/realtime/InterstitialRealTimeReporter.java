/*
 * Sends real-time commercial log events for interstitial ads through CommercialLogger. Each static
 * report method fills a fresh InterstitialRealTimeInfo with the fields it has and wraps it in a
 * CommercialEvent with sample rate 1.0, the interstitial business type and the real-time category
 * before reporting it. Any Throwable along the way, including one caused by null input, is caught
 * and passed to ServiceProvider.reportSdkCaughtException, so callers never see an exception. The
 * methods share no state, and the singleton instance holds none.
 */
package com.kwad.components.ad.interstitial.report.realtime;

import app.crypt.strings.runtime.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.ReportCategory;

public final class InterstitialRealTimeReporter {

    public static void reportRenderType(AdTemplate adTemplate) {
        try {
            InterstitialRealTimeInfo realTimeInfo = new InterstitialRealTimeInfo();
            // Walks adInfo, adMatrixInfo, adDataV2 and interstitialCardInfo in turn; a null at any
            // link throws NullPointerException, the catch reports it as an SDK exception, and no
            // event is sent.
            realTimeInfo.setRenderType(AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.interstitialCardInfo.renderType);
            realTimeInfo.setAdTemplate(adTemplate);
            // Each report method passes its own event id and event name pair.
            CommercialLogger.report(CommercialEvent.create()
                    .setEventId(StringDecoder.decodeAndDecrypt(new byte[]{}, 136))
                    .setSampleRate(1.0)
                    .setEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 193), NativeStringDecoder.decodeString(new byte[]{}, 112))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setInfo(realTimeInfo)
                    .setReportCategory(ReportCategory.REAL_TIME));
        } catch (Throwable throwable) {
            // Keeps a logging failure from propagating into the ad code that called the reporter.
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportAdTemplate(AdTemplate adTemplate) {
        try {
            // Typed as CommercialInfo because only base-class setters are needed here.
            CommercialInfo realTimeInfo = new InterstitialRealTimeInfo();
            realTimeInfo.setAdTemplate(adTemplate);
            CommercialLogger.report(CommercialEvent.create()
                    .setEventId(NativeStringDecoder.decodeString(new byte[]{}, 199))
                    .setSampleRate(1.0)
                    .setEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 246), NativeStringDecoder.decodeString(new byte[]{}, 217))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setInfo(realTimeInfo)
                    .setReportCategory(ReportCategory.REAL_TIME));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportErrorCode(NetworkError errorCode) {
        try {
            CommercialInfo realTimeInfo = new InterstitialRealTimeInfo();
            // Only the numeric code is recorded; a null errorCode throws here and is reported
            // through the catch, with no event sent.
            realTimeInfo.setErrorCode(errorCode.errorCode);
            CommercialLogger.report(CommercialEvent.create()
                    .setEventId(NativeStringDecoder.decodeString(new byte[]{}, 108))
                    .setSampleRate(1.0)
                    .setEvent(NativeStringDecoder.decodeString(new byte[]{}, 60), StringDecoder.decodeAndDecrypt(new byte[]{}, 210))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setInfo(realTimeInfo)
                    .setReportCategory(ReportCategory.REAL_TIME));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportErrorMsg(String errorMsg, AdTemplate adTemplate) {
        try {
            CommercialInfo realTimeInfo = new InterstitialRealTimeInfo();
            realTimeInfo.setAdTemplate(adTemplate);
            // Records both the template and the message, so the error text is tied to a specific
            // ad.
            realTimeInfo.setErrorMsg(errorMsg);
            CommercialLogger.report(CommercialEvent.create()
                    .setEventId(StringDecoder.decodeAndDecrypt(new byte[]{}, 117))
                    .setSampleRate(1.0)
                    .setEvent(NativeStringDecoder.decodeString(new byte[]{}, 114), NativeStringDecoder.decodeString(new byte[]{}, 97))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setInfo(realTimeInfo)
                    .setReportCategory(ReportCategory.REAL_TIME));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportMaterialError(String errorMsg, AdTemplate adTemplate) {
        try {
            // Resolves the ad info first so the material URL, taken from AdInfoHelper.getVideoUrl,
            // can be recorded next to the error message.
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            InterstitialRealTimeInfo realTimeInfo = new InterstitialRealTimeInfo();
            realTimeInfo.setAdTemplate(adTemplate);
            realTimeInfo.setErrorMsg(errorMsg);
            realTimeInfo.setMaterialUrl(AdInfoHelper.getVideoUrl(adInfo));
            CommercialLogger.report(CommercialEvent.create()
                    .setEventId(NativeStringDecoder.decodeString(new byte[]{}, 96))
                    .setSampleRate(1.0)
                    .setEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 36), NativeStringDecoder.decodeString(new byte[]{}, 74))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setInfo(realTimeInfo)
                    .setReportCategory(ReportCategory.REAL_TIME));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Every report method is static, so this instance is only useful to code that wants an object
     * reference.
     */
    public static InterstitialRealTimeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private InterstitialRealTimeReporter() {
    }

    /**
     * Holder idiom: the JVM's class initialization creates INSTANCE on the first call to
     * getInstance, once per class loader.
     */
    public static final class InstanceHolder {

        private static final InterstitialRealTimeReporter INSTANCE = new InterstitialRealTimeReporter();

        public static InterstitialRealTimeReporter getInstance() {
            return INSTANCE;
        }
    }
}
