/*
 * Loads and shows full-screen video ads through the TTAdSdk for one `AdRequest` at a time. Loaded
 * ads are kept in `adCache` under the request's ad key. `loadAd` builds the slot and starts the
 * load. The SDK listener fills the cache and reports load, bid and error results back to the
 * request. `openAd`, `clearTimeOutAd` and `closeAd` later look up the same key to show, settle or
 * evict the ad. `primeRitId` and `retryCount` live on the instance, so they carry over from one
 * `loadAd` call to the next.
 */
package app.ad.feed;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.IntPair;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calvidex.headline.HeadlineAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenVideoLoader extends SplashStub {
    /**
     * Keyed by `adRequest.getAdKey()`. An entry is added when the video is cached and removed on
     * bid failure, timeout, ad close or `closeAd`, so each key holds at most one ad.
     */
    public SparseArray<TTFullScreenVideoAd> adCache = new SparseArray<>();
    public int screenWidth;
    public int screenHeight;
    /**
     * Counts bidding requests sent without the prime rit since the last time it was attached;
     * reset to 0 whenever it is attached.
     */
    public int retryCount;
    /**
     * Set once, from the code id of the first request that sees the experiment flag equal to 1,
     * and never cleared afterwards.
     */
    public String primeRitId;

    @Override
    public void loadAd(AdRequest adRequest) {
        // Fills `screenWidth` and `screenHeight` before they are passed to `setImageAcceptedSize`
        // below.
        initScreenSize(SdkManager.getInstance().getLastActivity());

        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 162) + adRequest.getAdKey());
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(adRequest.getCodeId()).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(500.0F, 500.0F).setUserID(NativeStringDecoder.decodeString(new byte[]{}, 154))
                .setMediaExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 190))
                .setAdLoadType(TTAdLoadType.PRELOAD).setOrientation(2);

        // The config is optional: when it is empty, the slot is built with the defaults above
        // only.
        String fullPrimeConfig = adRequest.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 135));
        if (!TextUtils.isEmpty(fullPrimeConfig)) {
            try {
                JSONObject fullCacheConfig = new JSONObject(fullPrimeConfig);
                // `getInt` throws if this key is missing or not numeric; the outer catch then
                // skips the whole prime-rit step and the load goes ahead unchanged.
                int experimentEnable = fullCacheConfig.getInt(NativeStringDecoder.decodeString(new byte[]{}, 183));
                int realtimeRequestFrequency = 0;
                try {
                    // A missing frequency key is caught here and leaves the frequency at 0. A
                    // frequency of 0 means the prime rit is attached on every request.
                    realtimeRequestFrequency = fullCacheConfig.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (experimentEnable == 1) {
                    if (primeRitId == null) {
                        // 当前广告位成为预请求ritID
                        primeRitId = adRequest.getCodeId();
                    }
                    // Worked example with frequency 3 on bidding requests: with `retryCount` at 0,
                    // 0+1<3, so it becomes 1; then 1+1<3, so it becomes 2; then 2+1<3 fails, so
                    // the prime rit is attached and the count resets. Every third bidding request
                    // carries it. Non-bidding requests always take the else branch.
                    if (realtimeRequestFrequency != 0 && adRequest.isBidding() && retryCount + 1 < realtimeRequestFrequency) {
                        // Count requests until the configured frequency is reached
                        retryCount++;
                    } else {
                        if (adRequest.isBidding()) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, adRequest.getCodeId() + NativeStringDecoder.decodeString(new byte[]{}, 246) + realtimeRequestFrequency);
                        }
                        // Attach the prime rit and load sequence, then reset the counter
                        adSlotBuilder.setPrimeRit(primeRitId);
                        adSlotBuilder.setAdloadSeq(Integer.valueOf(adRequest.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 206))));
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 107) + primeRitId + StringDecoder.decodeAndDecrypt(new byte[]{}, 212) + adRequest.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 172)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = adSlotBuilder.build();
        // A new `TTAdNative` is created for each load, from the application context.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication());
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 251) + errorCode + NativeStringDecoder.decodeString(new byte[]{}, 242) + errorMsg);
                adRequest.reportError(String.valueOf(errorCode), errorMsg);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 72) + (Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 225)));
                // The ad is cached before the bidding checks, so `openAd` and `clearTimeOutAd` can
                // find it even if the price lookup below fails.
                adCache.put(adRequest.getAdKey(), ad);
                // For bidding requests, success is not reported here; it waits for `onWin` of the
                // bid callback. Non-bidding requests succeed as soon as the video is cached.
                if (adRequest.isBidding()) {
                    if (null == ad) {
                        adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 184));
                        return;
                    }
                    adRequest.setBidCallback(new AdRequest.BidCallback() {
                        @Override
                        public void onFail() {
                            LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
                            // Reports a loss on the cached ad, using the Integer from its media
                            // extra passed through `AdConfigManager.randomUpScale`. The ad is then
                            // evicted, so `openAd` will find nothing for this key.
                            if (null != adCache.get(adRequest.getAdKey())) {
                                adCache.get(adRequest.getAdKey()).loss((double) AdConfigManager.randomUpScale((Integer) adCache.get(adRequest.getAdKey()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 122))), NativeStringDecoder.decodeString(new byte[]{}, 67), null);
                            }
                            adCache.remove(adRequest.getAdKey());
                        }

                        @Override
                        public void onWin() {
                            LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 209));
                            adRequest.notifySuccess();
                        }
                    });
                    // The price is taken from the media-extra map. When it is absent, the request
                    // is failed rather than bid with no price.
                    if (null != ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 110))) {
                        adRequest.setPrice((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 90)));
                        return;
                    }
                    adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 38));
                } else {
                    adRequest.notifySuccess();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Copies a string from the ad's media extra into the request params, but only when
                // the ad, its map and that value are all non-null and non-empty.
                if (null != ad && null != ad.getMediaExtraInfo() && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 245)))) {
                    adRequest.setParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 41), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 114)));
                }
                // Marks the request as loaded here, before caching completes. Readiness to show
                // comes later, from `onFullScreenVideoCached`.
                adRequest.markLoaded();
                if (adRequest.isBidding()) {
                    Inspent.tjEvent(adRequest, "" + ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 113)));
                } else {
                    Inspent.tjEvent(adRequest, "" + adRequest.getAdId());
                }
            }
        });
    }

    @Override
    public void openAd(AdRequest adRequest, AdHost adHost) {
        TTFullScreenVideoAd fullScreenMediator = adCache.get(adRequest.getAdKey());
        // The win is reported as soon as a bidding ad is opened, using the media-extra Integer
        // passed through `randomDownScale`. This happens even if the host check below then stops
        // the show.
        if (adRequest.isBidding() && null != fullScreenMediator) {
            fullScreenMediator.win((double) AdConfigManager.randomDownScale((Integer) fullScreenMediator.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 87))));
        }
        if (null == fullScreenMediator) {
            LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 151));
        } else if (null == adHost || null == adHost.getActivity()) {
            LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 14));
        } else {
            fullScreenMediator.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    adRequest.notifyShown();
                    Inspent.tjShowEvent(adRequest);
                }

                @Override
                public void onAdVideoBarClick() {
                    Toast.makeText(AdManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[]{}, 144), Toast.LENGTH_SHORT).show();
                    adRequest.notifyClick();
                }

                @Override
                public void onAdClose() {
                    LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
                    adRequest.notifyClosed();
                    adCache.remove(adRequest.getAdKey());
                    adRequest.destroy();
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 46));
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 189));
                }
            });
            fullScreenMediator.showFullScreenVideoAd(SdkManager.getInstance().getLastActivity());
        }
    }

    /**
     * Reads the size from the application context via `DeviceInfoUtil`; the `activity` argument is
     * not read.
     */
    public void initScreenSize(Activity activity) {
        IntPair dr = DeviceInfoUtil.getScreenSize(AdManager.getInstance().getApplication());
        screenWidth = dr.getFirst();
        screenHeight = dr.getSecond();
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        if (adRequest.isBidding() && null != adCache.get(adRequest.getAdKey())) {
            adCache.get(adRequest.getAdKey()).loss((double) AdConfigManager.randomUpScale((Integer) adCache.get(adRequest.getAdKey()).getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 198))), NativeStringDecoder.decodeString(new byte[]{}, 246), null);
        }
        adCache.remove(adRequest.getAdKey());
    }

    @Override
    public void closeAd(AdRequest adRequest) {
        adCache.remove(adRequest.getAdKey());
        SdkManager.getInstance().getLastActivity().finish();
    }
}
