// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.view.View;

/** A full-screen video: the show covers the activity, "plays" for SHOW_MILLIS, then closes. */
public class TTFullScreenVideoAd implements TTClientBidding {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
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
                    listener.onAdClose();
                }
            }, PlaceholderAd.SHOW_MILLIS);
        });
    }
}
