/*
 * Loads and shows full-screen video ads, keeping each loaded ad in adsById under its request's ad
 * id. loadAd creates an ad whose listener forwards the ad's events to the AdRequest. While the
 * current request has status 5, non-bidding requests are parked in pendingAds and loaded one at a
 * time as ads close. A bidding request submits the reported eCPM and becomes ready only when it
 * wins; showAd reports a scaled-down price on a win, shows the ad and drops it from the map.
 * loadAd must precede showAd for the same ad id, or showAd reports a show failure.
 */
package ad.fullscreen;

import app.crypt.strings.codec.impl.StringDecoder;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.milaria.ads.AdConfigManager;

import app.asset.crypto.LogUtil;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.lornerex.ads.BaiduAdapter;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class FullScreenAdLoader extends BiddingHelper {

    /**当前的广告方案*/
    public AdRequest currentAd;
    /**
     * Entries are removed on load failure and after every showAd call, whether or not the show
     * succeeded.
     */
    public SparseArray<FullScreenVideoAd> adsById = new SparseArray<>();
    /**
     * Holds deferred requests in FIFO order, drained one per ad close.
     */
    public List<AdRequest> pendingAds = new ArrayList<>();

    public void loadAd(final AdRequest request) {
        // With no current ad this always loads; otherwise it loads unless the current request's
        // status is 5.
        if (currentAd == null || (currentAd != null && currentAd.getStatus() != 5)) {
            FullScreenVideoAd full = new FullScreenVideoAd(AdManager.getInstance().getApplication(),
                    request.getPlacementId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
                @Override
                public void onAdShow() {
                    request.onShow();
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 146));
                    Inspent.tjShowEvent(request);
                }

                @Override
                public void onAdClick() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 37));
                    request.onClick();
                }

                @Override
                public void onAdClose(float v) {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 176));
                    request.onClosed();
                    request.onFinished();
                    // loadAd runs before the removal; if currentAd still has status 5, the same
                    // request is appended again and the original entry is then removed.
                    if (pendingAds.size() > 0) {
                        FullScreenAdLoader.this.loadAd(pendingAds.get(0));
                        pendingAds.remove(0);
                    }

                }

                @Override
                public void onAdFailed(String s) {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 210) + s);
                    // Dropping the ad means a later showAd finds nothing and reports a show
                    // failure.
                    adsById.remove(request.getAdId());
                    request.onLoadFailed("", s);
                }

                @Override
                public void onVideoDownloadSuccess() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 60));
                }

                @Override
                public void playCompletion() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 158));
                }

                @Override
                public void onVideoDownloadFailed() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 80));
                }

                @Override
                public void onAdLoaded() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 62));
                    request.onLoaded();
                    if (request.isBidding()) {
                        // The ad was stored under this id before load() was called, so it is
                        // normally found here.
                        FullScreenVideoAd full = adsById.get(request.getAdId());
                        request.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onWin() {
                                request.onReady();
                            }

                            @Override
                            public void onFail() {
                                handleBiddingFailure(adsById, request);
                            }
                        });
                        if(full != null && !TextUtils.isEmpty(full.getECPMLevel())) {
                            // The level string is parsed as an integer, for example "350" gives a
                            // bid of 350; a non-numeric string throws NumberFormatException.
                            int price = Integer.parseInt(full.getECPMLevel());
                            Inspent.tjEvent(request, "" + price);
                            request.submitBid(price);
                        } else {
                            // Without a price no bid can be submitted, so the load is reported as
                            // failed.
                            request.onLoadFailed("", StringDecoder.decodeAndDecrypt(new byte[] {}, 154));
                        }

                    } else {
                        // Non-bidding requests use their preset price and become ready at once.
                        Inspent.tjEvent(request, "" + request.getPrice());
                        request.onReady();
                    }
                }

                @Override
                public void onAdSkip(float v) {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[] {}, 108));
                }
            }, false);
            // The ad is stored before load() so that the listener callbacks can find it by id.
            adsById.put(request.getAdId(), full);
            full.load();
        } else {
            // Bidding requests that arrive while an ad is busy are dropped rather than queued.
            if(!request.isBidding()) {
                pendingAds.add(request);
            }
        }
    }

    public void queueAd(AdRequest request) {
        // Uses the same inherited handler that a lost bid triggers, passing it the shared ad map.
        handleBiddingFailure(adsById, request);
    }

    public void showAd(AdRequest request) {
        // Set first so that later loadAd calls gate on this request's status.
        currentAd = request;
        FullScreenVideoAd full = adsById.get(request.getAdId());
        if (full != null) {
            if(request.isBidding() && !TextUtils.isEmpty(full.getECPMLevel())) {
                // The parsed price goes through randomDownScale before it is reported as the
                // winning bid.
                int k = AdConfigManager.randomDownScale(Integer.parseInt(full.getECPMLevel()));
                full.biddingSuccess(buildBidParams(NativeStringDecoder.decodeString(new byte[] {}, 241), true, k), null);
            }
            full.show();
        } else {
            request.onShowFailed(NativeStringDecoder.decodeString(new byte[] {}, 17), StringDecoder.decodeAndDecrypt(new byte[] {}, 62));
        }
        // Removed whether shown or not, so each loaded ad is shown at most once.
        adsById.remove(request.getAdId());
    }

}
