// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A template ad: render() makes the placeholder view and hands it over in onRenderSuccess; it reports onAdShow once
 * the view is on screen. A long press opens the dislike dialog, as the template's close mark does.
 */
public class TTNativeExpressAd implements TTClientBidding {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike dislike;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width > 0 ? width : PlaceholderAd.DEFAULT_WIDTH_DP;
        this.height = height > 0 ? height : this.width * 9 / 16;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = new TTAdDislike(activity);
        dislike.setDislikeInteractionCallback(callback);
    }

    public void render() {
        PlaceholderAd.post(() -> {
            View view = PlaceholderAd.view(context, PlaceholderAd.dp(context, width), PlaceholderAd.dp(context, height));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, TTAdNative.INTERACTION_TYPE_NONE);
                }
            });
            view.setOnLongClickListener(v -> {
                if (dislike != null) {
                    dislike.showDislikeDialog();
                }
                return dislike != null;
            });
            PlaceholderAd.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, TTAdNative.INTERACTION_TYPE_NONE);
                }
            });
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
