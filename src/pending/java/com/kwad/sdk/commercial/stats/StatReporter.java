/*
 * Logs position-style statistics for an ad as CommercialStatusInfo messages, each carrying a phase
 * number, a key/value pair and two integer positions. reportPosition (phase 2) and reportPair
 * (phase 1) go through report with the flag false. reportWithError (phase 4), and reportDefault,
 * which delegates to it, use the flag true, which raises the sample rate from 0.01 to 0.1.
 * reportWithFlag attaches the template and logs under one fixed category and tag pair. Each public
 * method wraps its call in a catch of Throwable.
 */
package com.kwad.sdk.commercial.stats;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.BizTypeResolver;
import com.kwad.sdk.commercial.CommercialAction;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.event.BaseReportMsg;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class StatReporter {

    private static void report(AdTemplate adTemplate, BaseReportMsg msg) {
        reportWithFlag(adTemplate, false, msg);
    }

    /**
     * Phase 2 sends sceneKey as the key and page as the value, together with both positions.
     */
    public static void reportPosition(AdTemplate adTemplate, String sceneKey, String page, int positionX, int positionY) {
        try {
            report(adTemplate, CommercialStatusInfo.createStatusInfo().setPhase(2)
                    .setKey(sceneKey)
                    .setValue(page)
                    .setPositionX(positionX)
                    .setPositionY(positionY));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * This method attaches the template to the message itself, and it uses the same category for
     * both flag values. Only the sample rate changes between 0.01 and 0.1.
     */
    private static void reportWithFlag(AdTemplate adTemplate, boolean flag, BaseReportMsg msg) {
        msg.setAdTemplate(adTemplate);
        CommercialLogger.log(CommercialAction.createAction()
                .setCategory(NativeStringDecoder.decrypt(new byte[]{}, 55)).setSampleRate(flag ? 0.1 : 0.01)
                .setBizType(BizTypeResolver.resolve(adTemplate))
                .setTags(NativeStringDecoder.decrypt(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 230))
                .setMsg(msg));
    }

    /**
     * Passes its arguments by position: an empty key, cnt as the value, and positionX and
     * positionY into reportWithError's errCode and positionX slots. reportWithError writes those
     * two slots as the X and Y positions. For example, reportDefault(ad, "3", 10, 20) logs value
     * "3", X 10 and Y 20, with a message from NativeStringDecoder key 170.
     */
    public static void reportDefault(AdTemplate adTemplate, String cnt, int positionX, int positionY) {
        try {
            reportWithError(adTemplate, "", cnt, positionX, positionY,
                    NativeStringDecoder.decrypt(new byte[]{}, 170));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Phase 1 on the non-error path, so it is logged at a sample rate of 0.01.
     */
    public static void reportPair(AdTemplate adTemplate, String key, String value, int positionX, int positionY) {
        try {
            report(adTemplate, CommercialStatusInfo.createStatusInfo().setPhase(1)
                    .setKey(key)
                    .setValue(value)
                    .setPositionX(positionX)
                    .setPositionY(positionY));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The parameter errCode is written as position X and positionX as position Y. The error code
     * sent is the constant 100006, and errMsg supplies the error text.
     */
    public static void reportWithError(AdTemplate adTemplate, String t, String exception,
                                       int errCode, int positionX, String errMsg) {
        try {
            reportWithFlag(adTemplate, true, CommercialStatusInfo.createStatusInfo().setPhase(4)
                    .setKey(t)
                    .setValue(exception)
                    .setPositionX(errCode)
                    .setPositionY(positionX)
                    .setErrorCode(100006)
                    .setErrorMsg(errMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
