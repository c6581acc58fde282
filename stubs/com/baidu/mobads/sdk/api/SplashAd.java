// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A splash: show() puts the placeholder in the container and dismisses it after SHOW_MILLIS. */
public class SplashAd implements IBidding {
    private final SplashInteractionListener listener;
    private View view;
    private boolean closed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        PlaceholderAd.post(() -> {
            if (closed) {
                return;
            }
            view = PlaceholderAd.view(container.getContext());
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            listener.onAdExposed();
            PlaceholderAd.postDelayed(this::dismiss, PlaceholderAd.SHOW_MILLIS);
        });
    }

    public void loadAndShow(ViewGroup container) {
        load();
        show(container);
    }

    private void dismiss() {
        if (!closed) {
            closed = true;
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        closed = true;
        PlaceholderAd.remove(view);
        view = null;
    }
}
