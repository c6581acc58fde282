/*
 * Receives render and interaction events from one express ad and forwards them to the AdRequest
 * held by the load listener. Clicks and shows are counted on the request, and render failures are
 * reported as errors with the numeric code turned into a string. A successful render gives the ad
 * data its media view, size extras, view registrar and close callback. Bidding requests then get
 * an AdPriceListener and a price; other requests are marked ready at once.
 */
package app.ad.feed;

import android.text.TextUtils;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvidex.headline.HeadlineAdapter;

import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

import java.util.HashMap;

public class ExpressInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeExpressLoadListener loadListener;
    public final NativeAdData adData;
    public final TTNativeExpressAd expressAd;

    public ExpressInteractionHandler(NativeExpressLoadListener loadListener, NativeAdData adData, TTNativeExpressAd expressAd) {
        this.loadListener = loadListener;
        this.adData = adData;
        this.expressAd = expressAd;

    }

    @Override
    public void onAdClicked(View view, int i) {
        // 点击数上传
        loadListener.request.reportClick();
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 99));
    }

    @Override
    public void onAdShow(View view, int i) {
        //调用show的时候 展现数+1
        loadListener.request.reportShow();
        // Besides the request's own show count, the show is also passed to Inspent.tjShowEvent.
        Inspent.tjShowEvent(loadListener.request);
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 83));
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loadListener.request.reportError(String.valueOf(i), s);
        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 95));
    }

    /**
     * 广告布局渲染成功
     *
     * @param view   广告view
     * @param width  渲染成功显示宽
     * @param height 渲染成功显示高
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 38) + width + StringDecoder.decryptString(new byte[]{}, 212) + height);
        // Rendered width and height are stored as strings in the ad parameters' extras map, e.g. a
        // 360.0 by 240.5 render stores "360.0" and "240.5".
        HashMap<String, String> extras = adData.getADParam().getExtras();
        extras.put(NativeStringDecoder.decodeString(new byte[]{}, 93), String.valueOf(width));
        extras.put(StringDecoder.decryptString(new byte[]{}, 90), String.valueOf(height));
        adData.setMediaView(view);
        // The registrar and close callback both hold this handler, which is how they reach the
        // loader's cache, the request and the ad.
        adData.setRegisterViewListener(new AdViewRegistrar(this));
        loadListener.request.setCloseCallback(new NativeCloseListener(this));
        // The extra is copied only when the ad, its media extras and that entry are all present
        // and the entry is non-empty.
        if (expressAd != null && expressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) expressAd.getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 6)))) {
            loadListener.request.putExtra(StringDecoder.decryptString(new byte[]{}, 105), (String) expressAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 68)));
        }

        if (loadListener.request.isBidding()) {
            // A bidding request cannot bid without an ad, so it errors and returns before any bid
            // callback or price is set.
            if (expressAd == null) {
                loadListener.request.reportError("", StringDecoder.decryptString(new byte[]{}, 148));
                return;
            }
            loadListener.request.setBidCallback(new AdPriceListener(this));
            // Without a price entry in the media extras the request gets an error instead of a
            // price, though the bid callback is already installed.
            if (expressAd.getMediaExtraInfo() != null && expressAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 205)) != null) {
                loadListener.request.setPrice((Integer) expressAd.getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 213)));
            } else {
                loadListener.request.reportError("", StringDecoder.decryptString(new byte[]{}, 174));
            }
        } else {
            // Non-bidding requests are ready as soon as rendering succeeds; bidding requests wait
            // for AdPriceListener.onWin.
            loadListener.request.onAdReady(adData);
        }
    }

}
