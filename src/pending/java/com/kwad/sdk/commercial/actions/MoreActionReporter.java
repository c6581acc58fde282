/*
 * Sends two more scene events along the same path as ActionReporter. A scene event is built, the
 * template is attached in reportInternal, and the action is logged with a 0.001 sample rate, but
 * this class uses its own category and tag keys. Each public method catches Throwable and forwards
 * it to ServiceProvider.reportSdkCaughtException. The class holds no state.
 */
package com.kwad.sdk.commercial.actions;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.BizTypeResolver;
import com.kwad.sdk.commercial.CommercialAction;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.event.BaseReportMsg;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class MoreActionReporter {

    /**
     * Attaches the template before logging. The category comes from key 150 and the tags from keys
     * 63 and 201, in place of the keys ActionReporter uses.
     */
    private static void reportInternal(AdTemplate adTemplate, BaseReportMsg msg) {
        msg.setAdTemplate(adTemplate);
        CommercialLogger.log(CommercialAction.createAction()
                .setCategory(StringDecoder.decode(new byte[]{}, 150)).setSampleRate(0.001)
                .setBizType(BizTypeResolver.resolve(adTemplate))
                .setTags(NativeStringDecoder.decrypt(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 201))
                .setMsg(msg));
    }

    public static void reportExtraK(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 250)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Same shape as reportExtraK, but the scene name comes from NativeStringDecoder.decrypt with
     * key 179.
     */
    public static void reportExtraL(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 179)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

}
