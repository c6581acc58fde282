// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.interstitial2;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

/** An interstitial: the placeholder covers the activity until the user taps its close mark (or close() is called). */
public class UnifiedInterstitialAD implements IBidding {
    private final UnifiedInterstitialADListener listener;
    private View cover;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setRewardListener(ADRewardListener rewardListener) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public int getAdPatternType() {
        return AdData.PATTERN_IMAGE;
    }

    public void show(Activity activity) {
        open(activity);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity);
    }

    private void open(Activity activity) {
        PlaceholderAd.post(() -> {
            cover = PlaceholderAd.cover(activity, listener::onADClicked, () -> {
                cover = null;
                listener.onADClosed();
            });
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (cover != null) {
            PlaceholderAd.remove(cover);
            cover = null;
            PlaceholderAd.post(listener::onADClosed);
        }
    }

    public void destroy() {
        PlaceholderAd.remove(cover);
        cover = null;
    }
}
