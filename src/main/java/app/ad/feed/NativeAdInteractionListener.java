/*
 * Forwards the SDK's interaction events for a registered native ad to the request handler reached
 * through the registrar's load listener. Each event is logged first.
 */
package app.ad.feed;

import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calvidex.headline.HeadlineAdapter;

import app.asset.crypto.LogUtil;

public class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeAdRegistrar registrar;
    public NativeAdInteractionListener(NativeAdRegistrar registrar){
        this.registrar = registrar;

    }
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{
        }, 208));

        registrar.loadListener.adHandler.onAdClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{
        }, 17));
        // A creative click is reported the same way as a plain click, so the handler cannot tell
        // the two apart.
        registrar.loadListener.adHandler.onAdClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{
        }, 238));
        // Reports shown before exposed; both come from the single SDK show callback.
        registrar.loadListener.adHandler.onShown();
        registrar.loadListener.adHandler.onAdExposed();
    }
}
