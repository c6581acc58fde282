/*
 * Binds the views of a rendered native ad to the SDK ad they came from, so interaction events flow
 * through NativeAdInteractionListener on to the request handler.
 */
package app.ad.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import ads.nativead.AdInfo2;

import java.util.List;

public class NativeAdRegistrar implements AdInfo2.AdViewRegistrar {
    public final NativeAdLoadListener loadListener;
    public final TTNativeAd ad;

    public NativeAdRegistrar(NativeAdLoadListener loadListener, TTNativeAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void registerAd(ViewGroup coverView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {

        // The same list serves as both the click views and the creative views, and layoutParams is
        // not used.
        ad.registerViewForInteraction(coverView, clickViews, clickViews, new NativeAdInteractionListener(this));
    }
}
