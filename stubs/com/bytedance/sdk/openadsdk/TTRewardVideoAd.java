// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** A reward video: the show covers the activity, "plays" for SHOW_MILLIS, verifies the reward, then closes. */
public class TTRewardVideoAd implements TTClientBidding {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** For the "watch another" round; the placeholder offers none. */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE_NONE;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.post(() -> {
            View cover = PlaceholderAd.cover(activity, () -> {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }, null);
            if (listener != null) {
                listener.onAdShow();
            }
            PlaceholderAd.postDelayed(() -> {
                PlaceholderAd.remove(cover);
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                    listener.onAdClose();
                }
            }, PlaceholderAd.SHOW_MILLIS);
        });
    }
}
