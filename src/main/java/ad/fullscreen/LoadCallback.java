/*
 * Receives the load outcome for one AdRequest. Both failure callbacks log and report a load
 * failure with the code as a string. On success only the first response is used: it is cached in
 * the loader under the request id, the request is marked loaded, and a stats event is sent with
 * either the response's level for bidding or the request's own price otherwise. A NativeAdData is
 * then built around the express view before render() is called, which leaves the rest to
 * InteractionCallback.
 */
package ad.fullscreen;

import static ad.fullscreen.ExpressAdLoader.getLogTag;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import ad.crypt.strings.codec.core.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.lornerex.ads.BaiduAdapter;

import java.util.List;

public class LoadCallback implements BaiduNativeManager.ExpressAdListener {
    
    final ExpressAdLoader loader;
    final AdRequest request;
    
    public LoadCallback(ExpressAdLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }
    
    @Override
    public void onNoAd(int code, String msg, ExpressResponse response) {
        LogUtil.logDebugMessage(getLogTag(loader), StringDecoder.decode(new byte[]{}, 53) + msg);
        request.reportLoadFail(String.valueOf(code), msg);
    }
    
    @Override
    public void onNativeLoad(List<ExpressResponse> ads) {
        // Logs the count, or "null" when the list itself is null.
        LogUtil.logDebugMessage(getLogTag(loader), StringDecoder.decode(new byte[]{}, 250) + (ads != null ? ads.size() : null));
        // A null or empty list ends here without reporting a failure or marking the request
        // loaded.
        if (ads != null && ads.size() > 0) {
            ExpressResponse response = ads.get(0);
            loader.responses.put(request.getRequestId(), response);
            request.markLoaded();
            if (request.isBidding()) {
                // For bidding with an empty level the stats event is skipped and only a log line
                // is written.
                if (TextUtils.isEmpty(response.getECPMLevel())) LogUtil.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 53));
                else Inspent.tjEvent(request, response.getECPMLevel());
            } else Inspent.tjEvent(request, request.getPrice() +"");
            
            // 构造广告UI
            NativeAdData nativeAd = new NativeAdData(AdManager.getInstance().getApplication(), request);
            nativeAd.setRenderType(NativeStringDecoder.decode(new byte[]{}, 66));
            nativeAd.setMediaView(response.getExpressAdView());
            // The listener is attached before render() so the render success or failure reaches
            // InteractionCallback.
            response.setInteractionListener(new InteractionCallback(this, nativeAd, response));
            response.render();
        }
    }
    
    @Override
    public void onLpClosed() {
        LogUtil.logDebugMessage(getLogTag(loader), NativeStringDecoder.decode(new byte[]{}, 69));
    }
    
    @Override
    public void onVideoDownloadSuccess() {
    
    }
    
    @Override
    public void onVideoDownloadFailed() {
    
    }
    
    @Override
    public void onNativeFail(int code, String msg, ExpressResponse data) {
        LogUtil.logWarn(getLogTag(loader), StringDecoder.decode(new byte[]{}, 101) + msg + StringDecoder.decode(new byte[]{}, 147) + code);
        request.reportLoadFail(String.valueOf(code), msg);
    }
}
