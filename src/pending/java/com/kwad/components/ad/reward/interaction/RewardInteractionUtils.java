/*
 * Static helpers for the extra reward callback: they create a default state, detect whether a
 * listener exposes a given method by name, and invoke its extra reward verify callback with the
 * event type.
 */
package com.kwad.components.ad.reward.interaction;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.lang.reflect.Method;

public final class RewardInteractionUtils {

    /**
     * Does nothing on a null listener or event; any Throwable from the listener is swallowed so it
     * cannot break the caller.
     */
    public static void notifyExtraRewardVerify(RewardEvent rewardEvent, KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener == null || rewardEvent == null) {
            return;
        }
        try {
            rewardAdInteractionListener.onExtraRewardVerify(rewardEvent.getType());
        } catch (Throwable ignored) {
        }
    }

    public static RewardEvent createState() {
        return new RewardEvent(1);
    }

    public static boolean hasExtraRewardVerify(KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener == null) {
            return false;
        }
        try {
            // getMethods lists public methods including inherited ones, so a match can come from a
            // superclass or interface; any failure during reflection yields false.
            for (Method method : rewardAdInteractionListener.getClass().getMethods()) {
                if (NativeStringDecoder.decodeString(new byte[]{}, 80).equals(method.getName())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

}
