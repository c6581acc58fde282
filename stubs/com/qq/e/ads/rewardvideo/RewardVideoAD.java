// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.rewardvideo;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;

/** A reward video: showAD covers the activity, "plays" for SHOW_MILLIS, rewards, then closes. */
public class RewardVideoAD implements IBidding {
    // The first String field: the app reads the placement back from it by reflection.
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** For the publisher's reward server; the placeholder calls none. */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        PlaceholderAd.post(() -> {
            View cover = PlaceholderAd.cover(activity, listener::onADClick, null);
            listener.onADShow();
            listener.onADExpose();
            PlaceholderAd.postDelayed(() -> {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                PlaceholderAd.remove(cover);
                listener.onADClose();
            }, PlaceholderAd.SHOW_MILLIS);
        });
    }
}
