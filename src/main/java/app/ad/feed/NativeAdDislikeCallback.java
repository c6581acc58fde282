/*
 * Relays the dislike dialog's events for one loaded native ad to the request handler and loader
 * held by the given load listener.
 */
package app.ad.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class NativeAdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final NativeAdLoadListener loadListener;
    public NativeAdDislikeCallback(NativeAdLoadListener loadListener){
        this.loadListener = loadListener;

    }
    @Override
    public void onShow() {

        loadListener.adHandler.onAdExposed();


    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {

        // Picking any dislike reason removes the ad's container and clears the loader's active
        // flag; position, value and enforce are not used.
        loadListener.instance.releaseAd(loadListener.adHandler);


    }

    @Override
    public void onCancel() {

    }
}
