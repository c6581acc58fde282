// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.banner2;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;

/** A banner: loadAD fills it with the placeholder; it reports its exposure once it is on screen. */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Seconds between refreshes; the placeholder does not change, so it never refreshes. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            removeAllViews();
            TextView ad = PlaceholderAd.view(getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlaceholderAd.post(this::expose);
    }

    private void expose() {
        if (loaded && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
        loaded = false;
    }
}
