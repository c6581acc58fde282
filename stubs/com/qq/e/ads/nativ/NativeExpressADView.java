// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.nativ;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

/** One native express ad: render() puts the placeholder in it; it reports its exposure once it is on screen. */
public class NativeExpressADView extends FrameLayout implements IBidding {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> AdData.PATTERN_IMAGE;
    }

    /** Only video ads have something to preload. */
    public void preloadVideo() {
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        PlaceholderAd.post(() -> {
            int widthDp = size.getWidth() > 0 ? size.getWidth() : PlaceholderAd.DEFAULT_WIDTH_DP;
            int heightDp = size.getHeight() > 0 ? size.getHeight() : widthDp * 9 / 16;
            removeAllViews();
            TextView ad = PlaceholderAd.view(getContext());
            ad.setOnClickListener(v -> listener.onADClicked(this));
            addView(ad, new LayoutParams(PlaceholderAd.dp(getContext(), widthDp), PlaceholderAd.dp(getContext(), heightDp)));
            rendered = true;
            listener.onRenderSuccess(this);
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
        if (rendered && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        removeAllViews();
        rendered = false;
    }
}
