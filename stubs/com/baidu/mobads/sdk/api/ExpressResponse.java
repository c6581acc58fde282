// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;

/** A template ad: its view is the placeholder; render() reports it ready, and it reports its exposure once on screen. */
public class ExpressResponse implements IBidding {
    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderFail(View adView, String reason, int errorCode);

        void onAdRenderSuccess(View adView, float width, float height);
    }

    /** The SDK's "not interested" window; the placeholder has none, so these are not reported. */
    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = PlaceholderAd.view(context, PlaceholderAd.dp(context, PlaceholderAd.DEFAULT_WIDTH_DP),
                PlaceholderAd.dp(context, PlaceholderAd.DEFAULT_HEIGHT_DP));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            PlaceholderAd.whenShown(view, listener::onAdExposed);
            listener.onAdRenderSuccess(view, PlaceholderAd.DEFAULT_WIDTH_DP, PlaceholderAd.DEFAULT_HEIGHT_DP);
        });
    }
}
