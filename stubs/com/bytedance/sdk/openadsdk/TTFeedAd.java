// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** A feed ad: a TTNativeAd with one large image (no video, nothing to download). */
public class TTFeedAd extends TTNativeAd {
    /** The image mode of one large image. */
    private static final int IMAGE_MODE_LARGE_IMG = 3;

    /** Video events of a video feed ad; the placeholder is an image, so none is reported. */
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    TTFeedAd(Context context) {
        super(context);
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    /** The video view of a video ad; the placeholder has none. */
    public View getAdView() {
        return null;
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
