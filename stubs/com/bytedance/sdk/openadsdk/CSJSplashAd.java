// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A splash: its view is the placeholder; once on screen it reports the show and closes after SHOW_MILLIS. */
public class CSJSplashAd implements TTClientBidding {
    /** The close type of a splash whose countdown ran out. */
    private static final int CLOSE_COUNTDOWN = 0;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private View view;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.view(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            PlaceholderAd.whenShown(view, this::show);
        }
        return view;
    }

    private void show() {
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        PlaceholderAd.postDelayed(this::close, PlaceholderAd.SHOW_MILLIS);
    }

    private void close() {
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN);
            }
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE_NONE;
    }
}
