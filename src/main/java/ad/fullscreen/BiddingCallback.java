/*
 * Reports the outcome of a bidding round back to the express ad response held by an
 * InteractionCallback. On a win it tells the response it won at a scaled price and then hands the
 * rendered native ad to the request. On a loss it passes the loader's cached responses and the
 * request to the loader's bidding-failure handling.
 */
package ad.fullscreen;

import static ad.fullscreen.ExpressAdLoader.getLogTag;

import app.milaria.ads.AdConfigManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import ad.crypt.strings.codec.core.StringDecoder;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.LinkedHashMap;

public class BiddingCallback implements AdRequest.BidCallback {
    
    private final InteractionCallback interactionCallback;
    
    public BiddingCallback(InteractionCallback callback) {
        interactionCallback = callback;
    }
    
    @Override
    public void onWin() {
        LogUtil.logDebugTraced(getLogTag(interactionCallback.loadCallback.loader), StringDecoder.decode(new byte[]{}, 185));
        ExpressResponse response = interactionCallback.response;
        // The ECPM level must be a numeric string here, because parseInt throws on anything else
        // and biddingSuccess would then not run; the parsed value is passed through
        // randomDownScale before being reported.
        int ecpm = AdConfigManager.randomDownScale(Integer.parseInt(response.getECPMLevel()));
        LinkedHashMap<String, Object> extra = BiddingHelper.buildBidParams(StringDecoder.decode(new byte[]{}, 56), true, ecpm);
        response.biddingSuccess(extra, null);
        // The request only receives the ad after the response has been told it won, so readiness
        // for bidding requests is signalled here rather than at render time.
        interactionCallback.loadCallback.request.onAdReady(interactionCallback.nativeAd);
    }
    
    @Override
    public void onFail() {
        LogUtil.logDebugTraced(getLogTag(interactionCallback.loadCallback.loader), StringDecoder.decode(new byte[]{}, 33));
        interactionCallback.loadCallback.loader.handleBiddingFailure(interactionCallback.loadCallback.loader.responses, interactionCallback.loadCallback.request);
    }
}
