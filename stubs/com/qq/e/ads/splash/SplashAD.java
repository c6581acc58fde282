// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.splash;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;

/** A splash: fetchAdOnly loads it, showAd puts the placeholder in the container and counts down to its dismissal. */
public class SplashAD implements IBidding {
    /** How long a fetched splash stays valid. */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS));
    }

    public void showAd(ViewGroup container) {
        PlaceholderAd.post(() -> {
            View ad = PlaceholderAd.view(container.getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(ad, PlaceholderAd.SHOW_MILLIS);
        });
    }

    private void tick(View ad, long left) {
        if (dismissed) {
            return;
        }
        listener.onADTick(left);
        if (left > 0) {
            PlaceholderAd.postDelayed(() -> tick(ad, left - TICK_MILLIS), TICK_MILLIS);
            return;
        }
        dismissed = true;
        PlaceholderAd.remove(ad);
        listener.onADDismissed();
    }
}
