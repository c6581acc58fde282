/*
 * Reports status changes in an ad's lifecycle as CommercialStatusParams messages. Each message is
 * bound to the ad template and carries a numeric status code. Ordinary statuses go through report,
 * which calls reportWithFlag with false. Errors (statuses 6 and 9) call reportWithFlag with true,
 * which switches to another category and raises the sample rate from 0.1 to 1.0. Only
 * reportWithFlag catches Throwable, so an exception raised while the public methods build their
 * parameters, such as reading flags from the template, still reaches the caller.
 */
package com.kwad.sdk.commercial.events;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.BizTypeResolver;
import com.kwad.sdk.commercial.CommercialAction;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.event.BaseReportMsg;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdEventReporter {

    private static void report(AdTemplate adTemplate, BaseReportMsg msg) {
        reportWithFlag(adTemplate, false, msg);
    }

    public static void reportStageThree(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(3).bindTemplate(adTemplate));
    }

    public static void reportStageFour(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(4).bindTemplate(adTemplate));
    }

    public static void reportStageFive(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(5).bindTemplate(adTemplate));
    }

    /**
     * Has no status of its own. It delegates to reportError, so the event is logged as status 6
     * with code 100002 and an empty message on the error path.
     */
    public static void reportStageSix(AdTemplate adTemplate) {
        reportError(adTemplate, 100002, "");
    }

    /**
     * setInstallSource maps mInstallApkFormUser to 1 when it is true and to 2 when it is false, so
     * a source of 0 cannot occur.
     */
    public static void reportInstallFromUser(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(7)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2).bindTemplate(adTemplate));
    }

    /**
     * The install channel is chosen in order: 1 if mInstallApkFromSDK is set, otherwise 2 if
     * mClickOpenAppStore is set, otherwise 0. With both flags true the result is 1.
     */
    public static void reportInstallWithStore(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(8)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .setInstallChannel(adTemplate.mInstallApkFromSDK ? 1 : adTemplate.mClickOpenAppStore ? 2 : 0)
                .bindTemplate(adTemplate));
    }

    public static void reportStoreOpen(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(10)
                .setInstallChannel(adTemplate.mInstallApkFromSDK ? 1 : adTemplate.mClickOpenAppStore ? 2 : 0)
                .bindTemplate(adTemplate));
    }

    /**
     * Status 6 with the caller's code and message. It is sent with the flag set to true, so it
     * uses the error category and a sample rate of 1.0.
     */
    public static void reportError(AdTemplate adTemplate, int errCode, String errMsg) {
        reportWithFlag(adTemplate, true, CommercialStatusParams.createStatusParams().setStatus(6)
                .bindTemplate(adTemplate).setErrorCode(errCode).setErrorMsg(errMsg));
    }

    /**
     * Status 9 on the error path. It also carries the install source, using the same 1/2 mapping
     * as status 7.
     */
    public static void reportInstallError(AdTemplate adTemplate, int errorCode, String errorMsg) {
        reportWithFlag(adTemplate, true, CommercialStatusParams.createStatusParams().setStatus(9)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .bindTemplate(adTemplate).setErrorCode(100003).setErrorMsg(errorMsg));
    }

    /**
     * Status 2 carries the caller's duration unchanged, so its unit is whatever the caller
     * measured.
     */
    public static void reportDuration(AdTemplate adTemplate, long duration) {
        report(adTemplate, CommercialStatusParams.createStatusParams()
                .setStatus(2).setDuration(duration).bindTemplate(adTemplate));
    }

    public static void reportImpression(AdTemplate adTemplate) {
        report(adTemplate, CommercialStatusParams.createStatusParams().setStatus(1).bindTemplate(adTemplate));
    }

    /**
     * The flag selects both the category (a StringDecoder key for errors, a NativeStringDecoder
     * key otherwise) and the sample rate (1.0 versus 0.1). Both tags use key 22. This method does
     * not call setAdTemplate; the template reaches the message through the bindTemplate call in
     * every builder above.
     */
    private static void reportWithFlag(AdTemplate adTemplate, boolean flag, BaseReportMsg msg) {
        try {
            CommercialLogger.log(CommercialAction.createAction()
                    .setCategory(flag ? StringDecoder.decode(new byte[]{}, 57)
                            : NativeStringDecoder.decrypt(new byte[]{}, 218)).setSampleRate(flag ? 1.0 : 0.1)
                    .setBizType(BizTypeResolver.resolve(adTemplate))
                    .setTags(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 22))
                    .setMsg(msg));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
