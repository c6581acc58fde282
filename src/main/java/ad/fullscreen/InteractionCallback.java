/*
 * Reacts to one express response's interaction and render events, holding the LoadCallback, the
 * NativeAdData built for that response and the response itself. The other callbacks reach the
 * request and loader through these fields. Exposure and union clicks only log, clicks are recorded
 * on the request, and render failures are reported with the error code as a string. A successful
 * render is where the ad becomes usable: size extras are stored, the show, dislike and bid
 * listeners are wired, and then either the ad is reported ready or, for bidding, a price is
 * submitted.
 */
package ad.fullscreen;

import static ad.fullscreen.ExpressAdLoader.getLogTag;

import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import ad.crypt.strings.codec.core.StringDecoder;

import android.text.TextUtils;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.HashMap;

public class InteractionCallback implements ExpressResponse.ExpressInteractionListener {
    
    final LoadCallback loadCallback;
    final NativeAdData nativeAd;
    final ExpressResponse response;
    
    public InteractionCallback(LoadCallback callback, NativeAdData ad, ExpressResponse response) {
        loadCallback = callback;
        nativeAd = ad;
        this.response = response;
    }
    
    public void onAdExposed() {
        LogUtil.logDebugMessage(getLogTag(loadCallback.loader), StringDecoder.decode(new byte[]{}, 217));
    }
    
    public void onAdClick() {
        loadCallback.request.recordClick();
        LogUtil.logDebugMessage(getLogTag(loadCallback.loader), NativeStringDecoder.decode(new byte[]{}, 112));
    }
    
    public void onAdUnionClick() {
        LogUtil.logDebugMessage(getLogTag(loadCallback.loader), NativeStringDecoder.decode(new byte[]{}, 225));
    }
    
    public void onAdRenderFail(View adView, String reason, int errorCode) {
        LogUtil.logDebugMessage(getLogTag(loadCallback.loader), StringDecoder.decode(new byte[]{}, 194) + reason + errorCode);
        loadCallback.request.reportFailure(String.valueOf(errorCode), reason);
    }
    
    public void onAdRenderSuccess(View adView, float width, float height) {
        LogUtil.logDebugMessage(getLogTag(loadCallback.loader), StringDecoder.decode(new byte[]{}, 29) + width + NativeStringDecoder.decode(new byte[]{}, 116) + height);
        // Width and height go into the extras map as float strings, so a 720 by 1280 render stores
        // "720.0" and "1280.0".
        HashMap<String, String> extras = nativeAd.getADParam().getExtras();
        extras.put(StringDecoder.decode(new byte[]{}, 219), String.valueOf(width));
        extras.put(StringDecoder.decode(new byte[]{}, 213), String.valueOf(height));
        // Replaces the view set during loading with the view the render callback passed in.
        nativeAd.setMediaView(adView);
        nativeAd.setRegisterViewListener(new ShowReporter(this));
        response.setAdDislikeListener(new DislikeCallback(this));
        // For bidding, readiness waits for BiddingCallback.onWin. An empty level reports a failure
        // with an empty code instead of a price; a level of "350" sets the price to 350.
        if (loadCallback.request.isBidding()) {
            loadCallback.request.setBidCallback(new BiddingCallback(this));
            if (TextUtils.isEmpty(response.getECPMLevel())) loadCallback.request.reportFailure("", NativeStringDecoder.decode(new byte[]{}, 53));
            else loadCallback.request.setPrice(Integer.valueOf(response.getECPMLevel()));
        } else {
            // Non-bidding requests are ready as soon as rendering succeeds.
            loadCallback.request.onAdReady(nativeAd);
        }
    }
}
