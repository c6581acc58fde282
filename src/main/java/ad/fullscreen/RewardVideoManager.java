/*
 * Wraps the SDK's reward video ads for each AdRequest. loadAd creates one RewardVideoAd per
 * request, stores it in loadedAds under the request id, and starts loading. Its listener passes
 * load, show, click, reward and close events back to the AdRequest. For bidding requests, a load
 * sets the request price from the eCPM level and waits on a BidCallback; showAd then confirms the
 * bid with a scaled price before showing. The rewarded flag is shared: cleared on show, set on a
 * verified reward, and read on close, which also starts loading the next queued request.
 */
package ad.fullscreen;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import ad.crypt.strings.codec.impl.StringDecoder;

import android.text.TextUtils;
import android.util.SparseArray;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.lornerex.ads.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoManager extends BiddingHelper {
    /**
     * Keyed by request id; the entry is added before load() starts and removed on load failure or
     * once showAd runs.
     */
    public SparseArray<RewardVideoAd> loadedAds = new SparseArray<>();
    /**
     * Queue of deferred non-bidding requests, drained one entry per ad close.
     */
    public List<AdRequest> pendingAds = new ArrayList<>();
    /**
     * Set by showAd; loadAd reads its state to decide whether to defer.
     */
    public AdRequest currentAd;
    /**
     * One flag for all requests, so only the ad now showing should change it.
     */
    public boolean rewarded = false;

    /**
     * Uses the same BiddingHelper path as a lost bid, passing the map of loaded ads.
     */
    public void retryAd(AdRequest adRequest) {
        handleBiddingFailure(loadedAds, adRequest);
    }

    public void loadAd(final AdRequest adRequest) {
        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 2) + adRequest.getRequestId());
        // While the current ad is in state 5, non-bidding requests are queued until it closes
        if (currentAd != null && (currentAd == null || currentAd.getState() == 5)) {
            if (!adRequest.isBidding()) {
                this.pendingAds.add(adRequest);
                return;
            }
            // A bidding request arriving in that state is dropped with no callback.
            return;
        }
        RewardVideoAd rewardVideoAd = new RewardVideoAd(AdManager.getInstance().getContext(), adRequest.getPlacementId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdFailed(String str) {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 116) + str);
                // Without this entry, a later showAd for this id takes the error path.
                RewardVideoManager.this.loadedAds.remove(adRequest.getRequestId());
                adRequest.reportFailure("", str);
            }

            @Override
            public void onAdSkip(float f) {
            }

            @Override
            public void onAdShow() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 179));
                adRequest.notifyShow();
                // Cleared at show so a reward verified for an earlier ad cannot count for this
                // one.
                RewardVideoManager.this.rewarded = false;
                Inspent.tjShowEvent(adRequest);
            }

            @Override
            public void playCompletion() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
            }

            @Override
            public void onAdClick() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
                adRequest.notifyClick();
            }

            @Override
            public void onAdClose(float f) {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
                // A close without a verified reward reports an error; notifyClosed still runs in
                // both cases.
                if (!RewardVideoManager.this.rewarded) {
                    adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 118));
                } else {
                    adRequest.notifyRewardClosed();
                }
                adRequest.notifyClosed();
                if (RewardVideoManager.this.pendingAds.size() > 0) {
                    // loadAd runs before the removal, so if currentAd still reports state 5, the
                    // request is appended again and its head copy removed, moving it to the back.
                    RewardVideoManager.this.loadAd(RewardVideoManager.this.pendingAds.get(0));
                    RewardVideoManager.this.pendingAds.remove(0);
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 26));
                adRequest.notifyLoaded();
                if (adRequest.isBidding()) {
                    // The entry is found because it is put into the map before load() is called.
                    RewardVideoAd rewardVideoAd = RewardVideoManager.this.loadedAds.get(adRequest.getRequestId());
                    adRequest.setBidCallback(new AdRequest.BidCallback() {
                        @Override
                        public void onFail() {
                            RewardVideoManager.this.handleBiddingFailure(RewardVideoManager.this.loadedAds, adRequest);
                        }

                        @Override
                        public void onWin() {
                            adRequest.notifySuccess();
                        }
                    });
                    // Without an eCPM level no price can be set, so the request fails instead of
                    // bidding.
                    if (rewardVideoAd == null || android.text.TextUtils.isEmpty(rewardVideoAd.getECPMLevel())) {
                        adRequest.reportFailure("", NativeStringDecoder.decodeString(new byte[]{}, 252));
                        return;
                    }
                    // An eCPM level of "350" becomes price 350; a non-numeric level throws
                    // NumberFormatException here.
                    int parseInt = Integer.parseInt(rewardVideoAd.getECPMLevel());
                    Inspent.tjEvent(adRequest, "" + parseInt);
                    adRequest.setPrice(parseInt);
                    return;
                }
                // Non-bidding requests report their preset price and succeed right away.
                Inspent.tjEvent(adRequest, "" + adRequest.getPrice());
                adRequest.notifySuccess();
            }

            @Override
            public void onRewardVerify(boolean z) {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 172) + z);
                // Only a true result sets the flag; false leaves the value cleared at show.
                if (z) {
                    RewardVideoManager.this.rewarded = true;
                    adRequest.notifyReward();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 9));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
            }
        }, false);
        this.loadedAds.put(adRequest.getRequestId(), rewardVideoAd);
        rewardVideoAd.load();
    }

    public void showAd(AdRequest adRequest) {
        // Set before the lookup, so it changes even when no ad is found.
        this.currentAd = adRequest;
        RewardVideoAd rewardVideoAd = this.loadedAds.get(adRequest.getRequestId());
        if (rewardVideoAd != null) {
            if (adRequest.isBidding() && !android.text.TextUtils.isEmpty(rewardVideoAd.getECPMLevel())) {
                // The price sent to biddingSuccess is scaled by randomDownScale, while the price
                // set at load stays unscaled.
                int randomDownScale = AdConfigManager.randomDownScale(Integer.valueOf(rewardVideoAd.getECPMLevel()));
                rewardVideoAd.biddingSuccess(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 174), true, randomDownScale), null);
            }
            rewardVideoAd.show();
        }else {
            adRequest.reportError(NativeStringDecoder.decodeString(new byte[]{}, 139), NativeStringDecoder.decodeString(new byte[]{}, 194));
        }
        // Removed whether or not an ad was shown, so a second showAd for the same id reports an
        // error.
        this.loadedAds.remove(adRequest.getRequestId());
    }
}
