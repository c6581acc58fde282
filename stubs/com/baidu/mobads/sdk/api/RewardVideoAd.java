// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;

/**
 * A reward video: show() "plays" for SHOW_MILLIS, verifies the reward, then closes. It covers the activity it was
 * made with; made with a non-Activity context it has nothing to cover and only reports.
 */
public class RewardVideoAd implements IBidding {
    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playProgress);

        void onAdClose(float playProgress);
    }

    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        PlaceholderAd.post(() -> {
            View cover = PlaceholderAd.cover(PlaceholderAd.activityOf(context), listener::onAdClick, null);
            listener.onAdShow();
            PlaceholderAd.postDelayed(() -> {
                PlaceholderAd.remove(cover);
                listener.playCompletion();
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }, PlaceholderAd.SHOW_MILLIS);
        });
    }
}
