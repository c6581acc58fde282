/*
 * Receives the SDK's load result for one request on behalf of NativeExpressAdLoader. An error is
 * reported to the request with its code. A successful load takes the first ad, marks the request
 * loaded, tracks the event, caches the ad under the request id, builds NativeAdData, attaches an
 * ExpressInteractionHandler and starts rendering, whose outcome arrives on that handler.
 */
package app.ad.feed;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvidex.headline.HeadlineAdapter;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final NativeExpressAdLoader loader;
    public final AdRequest request;

    public NativeExpressLoadListener(NativeExpressAdLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 75) + i + StringDecoder.decryptString(new byte[]{}, 243) + s);
        request.reportError(String.valueOf(i), s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty list or a null first element is reported as an error, and nothing is cached.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            request.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 226));
            return;
        }
        TTNativeExpressAd ads = list.get(0);
        request.markLoaded();
        if (ads != null && ads.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ads.getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 127)))) {
            request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 175), (String) ads.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 157)));
        }
        // For bidding requests the tracked value is a media-extra entry as text (the string "null"
        // when extras are missing); otherwise it is the request placement.
        Inspent.tjEvent(request, request.isBidding() ? "" + (ads.getMediaExtraInfo() != null ? ads.getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 20)) : null) : request.getPlacement() + "");
        // The ad is cached before rendering so the registrar, close and bid callbacks can find it
        // by request id.
        NativeExpressAdLoader.getExpressAdCache(loader).put(request.getRequestId(), ads);
        final NativeAdData adData = new NativeAdData(AdManager.getInstance().getApplication(), request);
        adData.setRenderType(NativeStringDecoder.decodeString(new byte[]{}, 215));
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 91));
        // The listener is set before render() so the render success or failure callback reaches
        // the handler.
        ads.setExpressInteractionListener(new ExpressInteractionHandler(this, adData, ads));
        ads.render();
    }


}
