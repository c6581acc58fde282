// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import adstandin.PlaceholderAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A self-rendered ad: the app draws it from these texts and the placeholder image; registered views report clicks and the show. */
public class TTNativeAd implements TTClientBidding {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final Context context;

    TTNativeAd(Context context) {
        this.context = context;
    }

    /** The ad network's logo; the placeholder has none. */
    public Bitmap getAdLogo() {
        return null;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public String getButtonText() {
        return "Details";
    }

    public TTImage getIcon() {
        return new TTImage(PlaceholderAd.imageUrl(context));
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(PlaceholderAd.imageUrl(context)));
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), Collections.emptyList(), listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        PlaceholderAd.whenShown(container, () -> listener.onAdShow(this));
    }

    public void destroy() {
    }
}
