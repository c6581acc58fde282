/*
 * Reports ad action events to the commercial logger, with one public entry point per numeric
 * action type. Each public method builds a CommercialInfo through ActionEventBuilder with an
 * action type and URL. It then passes that info to reportActionWithFlag, either directly or
 * through reportAction. reportActionWithFlag attaches the ad template, chooses a sample rate and
 * hands a CommercialEvent to CommercialLogger.report. Every public method catches any Throwable
 * and forwards it to ServiceProvider.reportSdkCaughtException, so a failure in reporting never
 * reaches the caller.
 */
package com.kwad.sdk.commercial.action;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.jni.strings.NativeStringDecoder;

public final class ActionReporter {

    /**
     * Non-error path: it always passes isError as false, so the event gets the 0.01 sample rate.
     */
    private static void reportAction(AdTemplate adTemplate, CommercialInfo action) {
        reportActionWithFlag(adTemplate, false, action);
    }

    /**
     * Uses action type 6 with the fixed error code 100007 and the caller's message. It bypasses
     * reportAction so that it can pass isError as true and get the 0.1 rate.
     */
    public static void reportActionError(AdTemplate adTemplate, String url, String errorMsg) {
        try {
            reportActionWithFlag(adTemplate, true, ActionEventBuilder.create()
                    .setActionType(6)
                    .setUrl(url)
                    .setErrorCode(100007)
                    .setErrorMsg(errorMsg));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * The five typed methods differ only in the action type number, 1 through 5, and all of them
     * report at the 0.01 rate.
     */
    public static void reportActionType1(AdTemplate adTemplate, String url) {
        try {
            reportAction(adTemplate, ActionEventBuilder.create()
                    .setActionType(1)
                    .setUrl(url));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportActionType2(AdTemplate adTemplate, String url) {
        try {
            reportAction(adTemplate, ActionEventBuilder.create()
                    .setActionType(2)
                    .setUrl(url));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportActionType3(AdTemplate adTemplate, String url) {
        try {
            reportAction(adTemplate, ActionEventBuilder.create()
                    .setActionType(3)
                    .setUrl(url));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportActionType4(AdTemplate adTemplate, String url) {
        try {
            reportAction(adTemplate, ActionEventBuilder.create()
                    .setActionType(4)
                    .setUrl(url));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportActionType5(AdTemplate adTemplate, String url) {
        try {
            reportAction(adTemplate, ActionEventBuilder.create()
                    .setActionType(5)
                    .setUrl(url));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * The template is written into the action before the event is built, so the info carries it.
     * The business type is also derived from the same template. This method has no catch of its
     * own and relies on the public callers' try blocks. For example, isError true passes 0.1 and
     * false passes 0.01.
     */
    private static void reportActionWithFlag(AdTemplate adTemplate, boolean isError, CommercialInfo action) {
        action.setAdTemplate(adTemplate);
        CommercialLogger.report(CommercialEvent.create()
                .setCategory(StringDecoder.decodeAndDecrypt(new byte[]{}, 17))
                .setSampleRate(isError ? 0.1 : 0.01) // 出错10%, 不出错1%
                .setBusinessType(EventParams.fromAdTemplate(adTemplate))
                .setTags(NativeStringDecoder.decodeString(new byte[]{}, 197), NativeStringDecoder.decodeString(new byte[]{}, 233))
                .setInfo(action));
    }
}
