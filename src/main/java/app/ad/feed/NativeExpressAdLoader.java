/*
 * Loads one express feed ad per AdRequest through the TT ad SDK and keeps the loaded ad in a cache
 * keyed by request id. loadAd builds an AdSlot, optionally adding prime-rit and load-sequence
 * settings read from a JSON request parameter, and hands a NativeExpressLoadListener to the SDK.
 * That listener and its helpers fill the cache, attach dislike through attachDislike and report
 * bidding results. releaseAd and the static accessors let those helpers and callers send a loss
 * and clear a cached entry.
 */
package app.ad.feed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvidex.headline.HeadlineAdapter;

import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.IntPair;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.milaria.ads.AdLayoutHelper;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressAdLoader extends SplashStub<TTNativeExpressAd> {

    /**
     * Keyed by AdRequest.getRequestId(); filled by NativeExpressLoadListener and emptied by
     * releaseAd, NativeCloseListener and AdPriceListener.onFail.
     */
    public SparseArray<TTNativeExpressAd> expressAdCache = new SparseArray<>();
    /**
     * The first code id seen with ad type 1 is kept for this loader's lifetime and used as the
     * prime rit for every later slot that applies it.
     */
    public String primeRit;
    /**
     * Counts consecutive bidding loads that skipped the prime-rit settings; reset to 0 whenever
     * they are applied.
     */
    public int loadSeqCount;
    /**
     * Smaller of the two screen dimensions, recomputed at the start of each load.
     */
    public int maxAdCount;

    /**
     * express 信息流的实现
     *
     * @param request
     */
    @Override
    public void loadAd(final AdRequest request) {
        refreshMaxAdCount();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getCodeId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setAdCount(1);
        String s = request.getParam(StringDecoder.decryptString(new byte[]{}, 151));
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int adType = jsonObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 13));
                int seqLimit = 0;
                try {
                    // A missing sequence limit leaves seqLimit at 0, which turns off the skip
                    // below without abandoning the outer parse.
                    seqLimit = jsonObject.getInt(StringDecoder.decryptString(new byte[]{}, 184));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (adType == 1) {
                    if (primeRit == null) {
                        primeRit = request.getCodeId();
                    }
                    // 竞价时计数未达上限前不设置主代码位和加载序号
                    if (seqLimit != 0 && request.isBidding() && this.loadSeqCount + 1 < seqLimit) {
                        this.loadSeqCount = this.loadSeqCount + 1;
                    } else {
                        if (request.isBidding()) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, request.getSlotId() + NativeStringDecoder.decodeString(new byte[]{}, 237) + seqLimit);
                        }
                        builder.setPrimeRit(primeRit);
                        // Integer.valueOf throws NumberFormatException on a missing or non-numeric
                        // parameter, and that is not a JSONException, so the catch below does not
                        // cover it.
                        builder.setAdloadSeq(Integer.valueOf(request.getParam(StringDecoder.decryptString(new byte[]{}, 7))));
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 128) + primeRit + StringDecoder.decryptString(new byte[]{}, 202) + request.getParam(StringDecoder.decryptString(new byte[]{}, 143)));
                        this.loadSeqCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 支持的广告尺寸
        int i = Integer.valueOf(request.getExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 182)));
        // 宽度为0时使用默认广告宽度
        builder.setExpressViewAcceptedSize(i == 0 ? AdLayoutHelper.getAdWidth() : i, 0);
        AdSlot adSlot = builder.build();

        // The SDK answers asynchronously on the listener, which caches and renders the ad.
        TTAdSdk.getAdManager()
                .createAdNative(AdManager.getInstance().getApplication())
                .loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, request));
    }

    @Override
    public void closeAd(AdRequest request) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 22));
        request.notifySkipped();
    }

    /***
     * express 回调处理 调用 dislike
     */
    public final void attachDislike(final TTNativeExpressAd ads, ViewGroup container, final AdRequest request) {
        ads.setDislikeCallback(SdkManager.getInstance().getLastActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 132) + SdkManager.getInstance().getLastActivity());
            }

            @Override
            public void onSelected(int i, String value, boolean enforce) {
                // Only for one request type does a dislike clear the request's cache first; every
                // selection then notifies AdManager and skips the request.
                if (request.getRequestType().equals(StringDecoder.decryptString(new byte[]{}, 183))) {
                    request.clearCache();
                }
                String adId = NativeStringDecoder.decodeString(new byte[]{}, 210) + request.getAdId();
                LogUtil.logDebugMessage(StringDecoder.decryptString(new byte[]{}, 211), adId);
                AdManager.getInstance().onDislikeSelected(request.getAdId());
                request.notifySkipped();
            }

            @Override
            public void onCancel() {

            }

        });
    }

    /**
     * 取两个值中的较小值
     */
    public void refreshMaxAdCount() {
        // Example: a 1080 by 2340 screen gives maxAdCount 1080.
        IntPair size = DeviceInfoUtil.getScreenSize(AdManager.getInstance().getApplication());
        maxAdCount = size.getFirst();
        int second = size.getSecond();
        if (maxAdCount > second) {
            maxAdCount = second;
        }
    }

    public void releaseAd(AdRequest request) {
        // A loss is sent only for bidding requests with a cached ad, priced through
        // AdConfigManager.randomUpScale from a media-extra value; the entry is removed either way.
        if (request.isBidding() && expressAdCache.get(request.getRequestId()) != null) {
            Integer bidFloor = (Integer) expressAdCache.get(request.getRequestId()).getMediaExtraInfo().get(StringDecoder.decryptString(new byte[]{}, 7));
            //send bidding result
            expressAdCache.get(request.getRequestId()).loss((double) AdConfigManager.randomUpScale(bidFloor), StringDecoder.decryptString(new byte[]{}, 76), null);
        }
        expressAdCache.remove(request.getRequestId());
    }


    /**
     * The raw SparseArray type is why callers cast entries to TTNativeExpressAd.
     */
    public static SparseArray getExpressAdCache(NativeExpressAdLoader loader) {
        return loader.expressAdCache;
    }

    public static void attachDislikeTo(NativeExpressAdLoader loader, TTNativeExpressAd ad, ViewGroup container, AdRequest request) {
        loader.attachDislike(ad, container, request);
    }

}
