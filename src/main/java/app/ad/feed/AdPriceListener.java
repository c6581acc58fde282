/*
 * Reports a bidding result back to the loaded express ad when the request's bid callback fires.
 * ExpressInteractionHandler installs it only for bidding requests after a successful render. A
 * lost bid sends a loss to the cached ad and drops its cache entry; a won bid sends a win and
 * hands the ad data to the request.
 */
package app.ad.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvidex.headline.HeadlineAdapter;

import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;

public class AdPriceListener implements AdRequest.BidCallback {

    public final ExpressInteractionHandler interactionHandler;

    public AdPriceListener(ExpressInteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
    }

    @Override
    public void onFail() {
        LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 0));
        // The loss is sent only if the loader's cache still holds an ad for this request id, since
        // a close or release may already have removed it.
        if (NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).get(interactionHandler.loadListener.request.getRequestId()) != null) {
            Integer bidFloor = (Integer) ((TTNativeExpressAd) NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).get(interactionHandler.loadListener.request.getRequestId())).getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 190));
            ((TTNativeExpressAd) NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).get(interactionHandler.loadListener.request.getRequestId())).loss((double) AdConfigManager.randomUpScale(bidFloor), StringDecoder.decryptString(new byte[]{}, 220), null);
        }
        // The entry is removed even when nothing was cached.
        NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).remove(interactionHandler.loadListener.request.getRequestId());
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 249));
        interactionHandler.expressAd.win((double) AdConfigManager.randomDownScale((Integer) interactionHandler.expressAd.getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 143))));
        // For bidding requests this is the only place onAdReady is reached.
        interactionHandler.loadListener.request.onAdReady(interactionHandler.adData);
    }

}
