/*
 * Sends one-off commercial scene events for an ad. Each public method builds a scene event with
 * its own scene name, then the private reportInternal attaches the ad template and hands it to
 * CommercialLogger with a fixed category, tag pair and sample rate, plus a biz type resolved from
 * the template. Every public method wraps that path in a catch of Throwable, so failures in
 * building or logging go to ServiceProvider.reportSdkCaughtException instead of the caller. The
 * class keeps no state, so its methods can be called in any order.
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

/**
 * Static-only utility. The reportAction methods differ only in which decoder and key produce the
 * scene name, so adding an event means copying one method and giving it its own decoder and key.
 */
public final class ActionReporter {

    /**
     * Attaches the template to the message before the action is built, so the logged message names
     * the ad it describes. It catches nothing itself and relies on the try block in each public
     * caller.
     */
    private static void reportInternal(AdTemplate adTemplate, BaseReportMsg msg) {
        msg.setAdTemplate(adTemplate);
        // The category, both tags and the 0.001 sample rate are the same for every event from this
        // class, so only the message and the biz type from BizTypeResolver vary between calls. For
        // comparison, 0.001 is a hundredth of the 0.1 rate AdEventReporter uses for non-error
        // statuses.
        CommercialLogger.log(CommercialAction.createAction()
                .setCategory(StringDecoder.decode(new byte[]{}, 206)).setSampleRate(0.001)
                .setBizType(BizTypeResolver.resolve(adTemplate))
                .setTags(NativeStringDecoder.decrypt(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 127))
                .setMsg(msg));
    }

    /**
     * Reports the scene whose name StringDecoder.decode returns for key 131. The methods below
     * follow the same shape, each with its own key.
     */
    public static void reportActionA(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 131)));
        } catch (Throwable t) {
            // Catching Throwable rather than Exception also stops Errors thrown while decoding the
            // name, building the event or logging it, so the ad code that called this method
            // continues either way.
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionB(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 72)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionC(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 217)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionD(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 108)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionE(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 188)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionF(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 79)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionG(AdTemplate adTemplate) {
        try {
            // Takes its scene name from NativeStringDecoder.decrypt rather than
            // StringDecoder.decode, as H, O, P, Q, T, V, W, Y and Z also do. When copying a
            // method, keep its decoder and its key together.
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 67)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionH(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 43)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionI(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 14)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionJ(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 233)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Here the names jump from J to O. The K and L events are sent by MoreActionReporter under its
     * own category and tags.
     */
    public static void reportActionO(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 225)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionP(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 191)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionQ(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 7)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionR(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 180)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionS(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 48)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionT(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 66)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionU(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 129)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionV(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 31)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionW(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 232)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionX(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(StringDecoder.decode(new byte[]{}, 51)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionY(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 214)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportActionZ(AdTemplate adTemplate) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 226)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The only method in this class that sends more than a scene name. The boolean is stored with
     * setSceneFlag, so calls with true and with false log the same scene name and differ only in
     * the flag.
     */
    public static void reportWithStatus(AdTemplate adTemplate, boolean status) {
        try {
            reportInternal(adTemplate, SceneEventBuilder.createSceneEvent()
                    .setSceneName(NativeStringDecoder.decrypt(new byte[]{}, 215))
                    .setSceneFlag(status));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

}
