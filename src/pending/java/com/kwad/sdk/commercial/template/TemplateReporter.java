/*
 * Reports ad-template monitoring events. reportTemplateEvent is the shared sink: it wraps a
 * monitor type and message in a TemplateMonitorInfo filled from the template and reports it at
 * rate 0.01. reportTemplateMessage and reportTemplateInfo both feed into it, and
 * reportTemplateInfo inspects a template and emits one event for each missing field it finds.
 * reportSceneLlsid and reportSceneErrorWithMessage report directly with TemplateEventBuilder,
 * keyed by the scene's position id and an llsid, and return without reporting when the scene is
 * null.
 */
package com.kwad.sdk.commercial.template;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ThreadUtils;
import com.jni.strings.NativeStringDecoder;

/**
 * 广告模板相关的埋点
 */
public final class TemplateReporter {

    /**
     * Has no try block, so an exception from the builders or the logger propagates to the caller.
     * reportTemplateInfo wraps its calls in a catch, but reportTemplateMessage does not.
     */
    public static void reportTemplateEvent(AdTemplate adTemplate, String type, String urlOrMessage) {
        CommercialLogger.report(CommercialEvent.create()
                .setCategory(NativeStringDecoder.decodeString(new byte[]{}, 220))
                .setSampleRate(0.01)
                .setBusinessType(EventParams.fromAdTemplate(adTemplate))
                .setTags(NativeStringDecoder.decodeString(new byte[]{}, 217), StringDecoder.decodeAndDecrypt(new byte[]{}, 19))
                .setInfo(TemplateMonitorInfo.create()
                        .setMonitorType(type)
                        .setMessage(urlOrMessage)
                        .fillAdTemplate(adTemplate)
                ));
    }

    public static void reportTemplateMessage(AdTemplate adTemplate, String message) {
        // A fixed monitor type with the caller's message, and the same 0.01 rate and
        // template-derived info as every reportTemplateEvent call.
        reportTemplateEvent(adTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 134), message);
    }

    public static void reportSceneLlsid(@Nullable final SceneImpl scene, final long llsid, final String message) {
        // The null check comes first because both the ad style and the position id are read from
        // the scene.
        if (scene == null) return;
        try {
            CommercialLogger.report(CommercialEvent.create()
                    .setCategory(StringDecoder.decodeAndDecrypt(new byte[]{}, 39))
                    .setSampleRate(0.01)
                    .setBusinessType(EventParams.fromAdStyle(scene.getAdStyle()))
                    .setTags(StringDecoder.decodeAndDecrypt(new byte[]{}, 106), StringDecoder.decodeAndDecrypt(new byte[]{}, 210))
                    .setInfo(TemplateEventBuilder.create()
                            .setMessage(message)
                            .setPosId(scene.posId)
                            .setLlsid(llsid)
                    ));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 检查广告模板中缺失的关键字段并上报
     */
    public static void reportTemplateInfo(@NonNull AdTemplate adTemplate) {
        // One catch covers every check, so an exception in any step skips all the checks after it.
        try {
            // The checks are independent rather than else-chained. For example, a template with
            // llsid 0 and an ad id of 0 reports two events, and the URL checks below still run.
            if (adTemplate.llsid == 0) {
                reportTemplateEvent(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 10), "");
            }
            long adId = AdInfoHelper2.getAdId(adTemplate);
            if (adId == 0) {
                reportTemplateEvent(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 67), "");
            }
            AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);

            int adOperationType = adInfo.adBaseInfo.adOperationType;
            // Operation type 1 checks the download URL and type 2 checks the H5 URL. Any other
            // type skips the URL check. The message is the empty value that was found.
            if (adOperationType == 1) {
                String downloadUrl = AdInfoHelper.getAppDownloadUrl(adInfo);
                if (ThreadUtils.isNullString(downloadUrl)) {
                    reportTemplateEvent(adTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 249), downloadUrl);
                }
            } else if (adOperationType == 2) {
                String h5Url = AdInfoHelper.getH5Url(adInfo);
                if (ThreadUtils.isNullString(h5Url)) {
                    reportTemplateEvent(adTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 242), h5Url);
                }
            }

            // Only the first material feature is examined. Feature types 1 and 2 check its
            // material URL, type 3 checks the live ids, and other types report nothing.
            AdInfo.AdMaterialInfo.MaterialFeature mf = AdInfoHelper.getFirstMaterialFeature(adInfo);
            int featureType = mf.featureType;
            String url = mf.materialUrl;
            if (featureType == 1) {
                if (ThreadUtils.isNullString(url)) {
                    reportTemplateEvent(adTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 28), url);
                }
            } else if (featureType == 2) {
                if (ThreadUtils.isNullString(url)) {
                    reportTemplateEvent(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 67), url);
                }
            } else if (featureType == 3) {
                long liveUserId = AdInfoHelper.getAdvertiserUserId(adInfo);
                String liveStreamId = AdInfoHelper.getLiveStreamId(adInfo);
                // A zero user id is reported on its own, and the stream id is checked only when
                // the user id is nonzero. Type 3 therefore yields at most one event.
                if (liveUserId == 0) {
                    reportTemplateEvent(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 46), "");
                } else if (TextUtils.isEmpty(liveStreamId)) {
                    reportTemplateEvent(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 97), liveStreamId);
                }
            }
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Same shape as reportSceneLlsid, but it adds the caller's URL and the fixed error code
     * 100013.
     */
    public static void reportSceneErrorWithMessage(@Nullable final SceneImpl scene, final long llsid, final String message, final String url) {
        if (scene == null) return;
        try {
            CommercialLogger.report(CommercialEvent.create()
                    .setCategory(NativeStringDecoder.decodeString(new byte[]{}, 226))
                    .setSampleRate(0.01)
                    .setBusinessType(EventParams.fromAdStyle(scene.getAdStyle()))
                    .setTags(StringDecoder.decodeAndDecrypt(new byte[]{}, 213), StringDecoder.decodeAndDecrypt(new byte[]{}, 109))
                    .setInfo(TemplateEventBuilder.create()
                            .setMessage(message)
                            .setUrl(url)
                            .setErrorCode(100013)
                            .setPosId(scene.posId)
                            .setLlsid(llsid)
                    ));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
