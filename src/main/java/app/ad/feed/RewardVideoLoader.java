/*
 * Loads, caches and shows rewarded video ads through the TTAdSdk for one ad request at a time,
 * keyed by the request's ad key. loadAd builds an AdSlot from the request and the measured screen
 * size, then loads it. The load callbacks store the ad in adCache and report readiness or the bid
 * price back to the AdRequest. openAd later takes the cached ad, reports a bid win when bidding,
 * wires show, reward and download listeners, and plays it. The shared rewarded flag carries the
 * reward result from the reward callbacks to onAdClose and onSkippedVideo; closeAd and
 * clearTimeOutAd drop entries, the latter reporting a bid loss first.
 */
package app.ad.feed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import app.milaria.ads.AdConfigManager;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.message.DimensionUtils.AdViewRecycler;
import app.init.lifecycle.SdkManager;
import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.IntPair;
import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welbetra.DeviceInfo;
import com.calvidex.headline.HeadlineAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends SplashStub {
    /**
     * Set by onVideoComplete and onRewardVerify during playback and read when the ad closes or is
     * skipped; onAdClose resets it to false after a reward is delivered.
     */
    public boolean rewarded = false;
    /**
     * Maps an ad key to its loaded ad. A null ad can also be stored here, since the load callback
     * puts before its null check.
     */
    public final SparseArray<TTRewardVideoAd> adCache = new SparseArray<>();
    /**
     * Counts loadAd calls; only the very first call takes the measuring branch.
     */
    public int requestCount = 0;
    /**
     * Screen width and height from loadImageSize, passed to setImageAcceptedSize; they stay 0
     * until the first loadAd call has measured them.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Code id of the first request seen with preloading enabled; it is kept for every later
     * request and sent as the prime rit.
     */
    public String primeRit;
    /**
     * Counts bidding requests skipped since the prime rit was last attached; reset to 0 each time
     * it is attached.
     */
    public int retryCount;

    /**
     * Builds the slot in three steps: media extra JSON, base builder settings, then optional
     * preload settings taken from a request parameter. It loads the ad and reports each result
     * back to adRequest.
     */
    public void loadAd(AdRequest adRequest) {
        // The first request only measures the screen, then loads again after a delay
        if (++requestCount == 1) {
            // The screen size is measured here, and the retry runs 2000 ms later. That call raises
            // requestCount to 2, so it skips this branch and performs the real load.
            loadImageSize();
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    loadAd(adRequest);
                }
            }, 2000);
            return;
        }
        // Orientation value passed to the slot: 2 when the application reports landscape,
        // otherwise 1.
        int imagesMode = AdViewRecycler.isLandscape(AdManager.getInstance().getApplication()) ? 2 : 1;
        // User info and ad type are packed into a JSON object whose text becomes the slot's media
        // extra. A put failure is only printed, and the object is sent as far as it was filled.
        JSONObject object = new JSONObject();
        String jsonKey1 = NativeStringDecoder.decodeString(new byte[]{}, 212);
        try {
            object.put(jsonKey1, adRequest.getUserInfo());
            String jsonKey2 = NativeStringDecoder.decodeString(new byte[]{}, 153);
            object.put(jsonKey2, adRequest.getAdType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 199) + object.toString());
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setUserID(DeviceInfo.getOrCreateStoredId())
                .setMediaExtra(object.toString())
                .setOrientation(imagesMode).setAdLoadType(TTAdLoadType.PRELOAD);
        String jsonKey3 = NativeStringDecoder.decodeString(new byte[]{}, 127);
        // The preload settings are optional; an empty or missing parameter leaves the builder
        // without prime rit or load sequence.
        String adCfg = adRequest.getParam(jsonKey3);
        if (!TextUtils.isEmpty(adCfg)) {
            try {
                JSONObject jCfg = new JSONObject(adCfg);
                String jsonKey4 = NativeStringDecoder.decodeString(new byte[]{}, 187);
                // getInt throws when this key is absent or not numeric. The outer catch then skips
                // all preload handling, and the slot is still built and loaded.
                int isPreload = jCfg.getInt(jsonKey4);
                // The second value defaults to 0 when missing, and 0 turns off the skipping below.
                int adPreloadCfg = 0;
                String jsonKey5 = NativeStringDecoder.decodeString(new byte[]{}, 19);
                try {
                    adPreloadCfg = jCfg.getInt(jsonKey5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isPreload == 1) {
                    if (primeRit == null) {
                        primeRit = adRequest.getCodeId();
                    }
                    // With a limit of 3, a bidding request raises retryCount to 1, then 2, and the
                    // third attaches the prime rit and resets to 0. So every third bidding request
                    // carries it, while non-bidding requests or a limit of 0 attach it every time.
                    if (adPreloadCfg != 0 && adRequest.isBidding() && retryCount + 1 < adPreloadCfg) {
                        retryCount++;
                    } else {
                        if (adRequest.isBidding()) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, adRequest.getAdType() + NativeStringDecoder.decodeString(new byte[]{}, 206) + adPreloadCfg);
                        }
                        builder.setPrimeRit(primeRit);
                        // Integer.valueOf parses the load sequence from a request parameter; a
                        // non-numeric value throws NumberFormatException, which the JSONException
                        // catch does not handle.
                        builder.setAdloadSeq(Integer.valueOf(adRequest.getParam(NativeStringDecoder.decodeString(new byte[]{}, 95))));
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 91) + primeRit + StringDecoder.decodeAndDecrypt(new byte[]{}, 36) + adRequest.getParam(NativeStringDecoder.decodeString(new byte[]{}, 103)));
                        retryCount = 0;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // From here the slot holds whatever preload settings were applied, even if parsing failed
        // partway.
        AdSlot adSlot = builder.build();

        TTAdManager adManager = TTAdSdk.getAdManager();
        adManager.createAdNative(AdManager.getInstance().getApplication()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 205) + message);
                // Load failures go to the request with the numeric code turned into a string.
                adRequest.reportError(String.valueOf(code), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 0) + adRequest.getAdKey());
                // An extra value is copied to the request only when the ad, its media extra map
                // and that entry are all present and non-empty.
                if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 169)))) {
                    adRequest.setExtra(NativeStringDecoder.decodeString(new byte[]{}, 105),
                            (String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 235)));
                }
                // The request is marked loaded before the null check, so a null ad still counts as
                // loaded here.
                adRequest.markLoaded();
                // Bidding requests report the price entry from the ad's media extra, or the text
                // "null" when unavailable. Non-bidding requests report the request's fallback
                // price instead.
                if (adRequest.isBidding()) {
                    Inspent.tjEvent(adRequest, (ad != null && ad.getMediaExtraInfo() != null ? ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 219)) : null) + "");
                } else {
                    Inspent.tjEvent(adRequest, adRequest.getFallbackPrice() + "");
                }
                // Stored even when ad is null; openAd and the other readers then treat that key as
                // having no ad.
                adCache.put(adRequest.getAdKey(), ad);
                if (ad == null) {
                    return;
                }
                // This play-again listener only forwards show, click and reward events to the
                // request; it does not touch the rewarded flag or the cache.
                ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 157));
                        adRequest.notifyShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 46));
                        adRequest.notifyClick();
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 44));
                        // Video completion counts as rewarded here, as does a verified reward
                        // below.
                        adRequest.markRewarded(true);
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 175));
                        if (rewardVerify) {
                            adRequest.markRewarded(true);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 213));
                // Readiness waits for this cache callback. Non-bidding requests become ready at
                // once, while bidding requests first need a price and a win decision.
                if (adRequest.isBidding()) {
                    if (ad == null) {
                        adRequest.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
                    } else {
                        // The callback is registered before the price is set, so it is in place
                        // whenever the bid decides.
                        adRequest.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onFail() {
                                if (adCache.get(adRequest.getAdKey()) != null) {
                                    // On a lost bid the cached ad is told of the loss with a price
                                    // from AdConfigManager.randomUpScale applied to the ad's own
                                    // price entry. The entry is then removed whether or not an ad
                                    // was cached.
                                    adCache.get(adRequest.getAdKey()).loss(AdConfigManager.randomUpScale((Integer) adCache.get(adRequest.getAdKey()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 195))), StringDecoder.decodeAndDecrypt(new byte[]{}, 148), null);
                                }
                                adCache.remove(adRequest.getAdKey());
                            }

                            @Override
                            public void onWin() {
                                // Only a won bid makes a bidding request ready for openAd.
                                adRequest.notifyReady();
                            }
                        });
                        // A bidding ad without a price entry cannot take part, so it is reported
                        // as an error instead of getting a price.
                        if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 115)) != null) {
                            adRequest.setPrice((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 165)));
                        } else {
                            adRequest.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
                        }
                    }
                } else {
                    adRequest.notifyReady();
                }

            }
        });
    }

    public void closeAd(AdRequest adRequest) {
        // Drops the cached ad for this key; showing it again afterwards needs a new load.
        adCache.remove(adRequest.getAdKey());
    }

    /**
     * Shows the cached ad for this request. It logs and does nothing more when no ad is cached or
     * the host has no activity.
     */
    public void openAd(AdRequest adRequest, AdHost host) {
        TTRewardVideoAd rewardAd = adCache.get(adRequest.getAdKey());
        // A bidding ad reports its win, priced by AdConfigManager.randomDownScale of its price
        // entry, before any host check. The win is reported even if the host check then stops the
        // show.
        if (adRequest.isBidding() && rewardAd != null) {
            rewardAd.win(AdConfigManager.randomDownScale((Integer) rewardAd.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 172))));
        }
        if (rewardAd != null) {
            if (host != null && host.getActivity() != null) {
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
                // Rewarded state for this playback is kept in the loader's rewarded flag, through
                // the static helpers, because the anonymous listener cannot assign the outer field
                // as a local.
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adRequest.recordShow();
                        Inspent.tjShowEvent(adRequest);
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 114));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 132) + rewardAd.getInteractionType());
                        // Interaction type 3 gets a short toast in addition to the click record.
                        if (rewardAd.getInteractionType() == 3) {
                            Toast.makeText(AdManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[]{}, 22), Toast.LENGTH_SHORT).show();
                        }
                        adRequest.recordClick();
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 53));
                        // Close is where the reward outcome is settled. A set flag delivers the
                        // reward and resets for the next ad, an unset flag reports a failure, and
                        // then the ad leaves the cache in both cases.
                        if (isRewarded(RewardVideoLoader.this)) {
                            adRequest.notifyRewarded();
                            setRewarded(RewardVideoLoader.this, false);
                        } else {
                            adRequest.reportFailure("", NativeStringDecoder.decodeString(new byte[]{}, 134));
                        }

                        adCache.remove(adRequest.getAdKey());
                        adRequest.notifyClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion alone sets the flag, so a completed video is rewarded at
                        // close even without a positive verification.
                        setRewarded(RewardVideoLoader.this, true);
                        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 200));
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 212) + isRewardValid + StringDecoder.decodeAndDecrypt(new byte[]{}, 103) + rewardType);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 1) + rewardVerify + StringDecoder.decodeAndDecrypt(new byte[]{}, 241) + rewardAmount + NativeStringDecoder.decodeString(new byte[]{}, 215) + rewardName);
                        // The verification result overwrites the flag either way, so a false
                        // result clears an earlier completion.
                        setRewarded(RewardVideoLoader.this, rewardVerify);
                        adRequest.notifyRewardVerified();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 155));
                        // A skip reports a failure and shows a toast only while no reward has been
                        // recorded.
                        if (!isRewarded(RewardVideoLoader.this)) {
                            adRequest.reportFailure("", NativeStringDecoder.decodeString(new byte[]{}, 228));
                            Toast.makeText(AdManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[]{}, 61), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
                rewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 40));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 112) + appName + NativeStringDecoder.decodeString(new byte[]{}, 111) + fileName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 130) + appName + NativeStringDecoder.decodeString(new byte[]{}, 36) + fileName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                });
                // Playback runs on the UI thread of SdkManager's last activity; host.getActivity()
                // is only checked for null above and not used to show.
                SdkManager.getInstance().getLastActivity().runOnUiThread(new Runnable() {

                    public void run() {

                        rewardAd.showRewardVideoAd(SdkManager.getInstance().getLastActivity());

                    }

                });
            } else {
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
            }
        } else {
            LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
        }
    }

    /**
     * Stores the application's screen size as the accepted image size for later slots.
     */
    public void loadImageSize() {
        IntPair screenSize = DeviceInfoUtil.getScreenSize(AdManager.getInstance().getApplication());
        imageWidth = screenSize.getFirst();
        imageHeight = screenSize.getSecond();
    }

    /**
     * A bidding request that timed out tells its cached ad of the loss, priced by randomUpScale of
     * the ad's price entry. The key is then removed for every request.
     */
    public void clearTimeOutAd(AdRequest adRequest) {
        if (adRequest.isBidding() && adCache.get(adRequest.getAdKey()) != null) {
            adCache.get(adRequest.getAdKey()).loss(AdConfigManager.randomUpScale((Integer) adCache.get(adRequest.getAdKey()).getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 92))), NativeStringDecoder.decodeString(new byte[]{}, 250), null);
        }
        adCache.remove(adRequest.getAdKey());
    }

    /**
     * Static accessors over an instance's rewarded flag and cache, used by the anonymous listeners
     * above.
     */
    public static boolean isRewarded(RewardVideoLoader videoLoader) {
        return videoLoader.rewarded;
    }

    public static SparseArray getAdCache(RewardVideoLoader videoLoader) {
        return videoLoader.adCache;
    }

    /**
     * Returns the value just written, so a caller can set and test in one expression.
     */
    public static boolean setRewarded(RewardVideoLoader videoLoader, boolean rewarded) {
        videoLoader.rewarded = rewarded;
        return rewarded;
    }
}
