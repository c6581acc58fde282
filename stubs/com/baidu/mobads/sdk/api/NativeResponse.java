// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** A self-rendered ad: the app draws it from these texts and the placeholder image; registered views report clicks and the exposure. */
public class NativeResponse implements IBidding {
    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdShakeViewListener {
        void onDismiss();
    }

    private final Context context;

    NativeResponse(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Placeholder ad";
    }

    public String getIconUrl() {
        return PlaceholderAd.imageUrl(context);
    }

    public String getImageUrl() {
        return PlaceholderAd.imageUrl(context);
    }

    /** The images of a multi-image ad; the placeholder has one image. */
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    /** The video of a video ad; the placeholder has none. */
    public String getVideoUrl() {
        return null;
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    /** The "shake the phone" prompt of a shake ad; the placeholder is not one. */
    public View renderShakeView(int width, int height, AdShakeViewListener listener) {
        return null;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        PlaceholderAd.whenShown(container, listener::onADExposed);
    }
}
