/*
 * Wraps Baidu express interstitial ads behind AdRequest. loadAd creates one ad per request, stores
 * it in loadedAds under the request id and passes SDK callbacks on to the request's notify
 * methods. For bidding requests, the ad's eCPM level is submitted as a bid once the ad is cached,
 * and the request is marked ready only when the bid callback reports a win. showAd reports bidding
 * success with a scaled price and sets currentAd. While currentAd has status 5, loadAd puts
 * non-bidding requests in pendingAds, and each close loads the next one.
 */
package ad.fullscreen;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import ad.crypt.strings.codec.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.lornerex.ads.BaiduAdapter;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ExpressInterstitialManager extends BiddingHelper {
    /**
     * Keyed by request id. The entry is put before load() so that the callbacks can find it. It is
     * removed on load failure and after showAd.
     */
    public SparseArray<ExpressInterstitialAd> loadedAds = new SparseArray<>();
    public AdRequest currentAd;
    /**
     * FIFO queue of the non-bidding requests held back while currentAd has status 5. onAdClose
     * loads one entry per close.
     */
    public List<AdRequest> pendingAds = new ArrayList<>();

    public void loadAd(final AdRequest request) {
        // While the current ad is in status 5, non-bidding requests wait until it closes.
        if (currentAd == null || (currentAd != null && currentAd.getStatus() != 5)) {
            // Built from the AdManager context and the request's placement id.
            final ExpressInterstitialAd ad = new ExpressInterstitialAd(AdManager.getInstance().getContext(), request.getPlacementId());

            ad.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onADLoaded() {
                    request.notifyLoaded();
                    if (request.isBidding()) {
                        // For bidding requests the tracked price is the eCPM level after
                        // Integer.parseInt, so "0350" is sent as "350". An empty level is only
                        // logged.
                        if (TextUtils.isEmpty(loadedAds.get(request.getRequestId()).getECPMLevel())) {
                            LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000000a5));
                        } else {
                            Inspent.tjEvent(request, Integer.parseInt(loadedAds.get(request.getRequestId()).getECPMLevel()) + "");
                        }
                    } else {
                        // Non-bidding requests report the request's own configured price.
                        Inspent.tjEvent(request, request.getPrice() + "");
                    }
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00000096));
                }

                @Override
                public void onAdFailed(int code, String message) {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00000042) + message);
                    // Dropping the entry means a later showAd for this request goes to
                    // notifyShowFailed.
                    loadedAds.remove(request.getRequestId());
                    request.notifyLoadFailed(code + "", message);
                }

                @Override
                public void onAdCacheSuccess() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000000d1) + request.getRequestId());
                    if (request.isBidding()) {
                        final ExpressInterstitialAd interstitialAd = loadedAds.get(request.getRequestId());
                        // If the bid wins, the request is marked ready. If it fails, the ad map
                        // and request are passed to the inherited handleBiddingFailure.
                        request.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onFail() {
                                handleBiddingFailure(loadedAds, request);
                            }

                            @Override
                            public void onWin() {
                                request.notifyReady();
                            }
                        });

                        // An ad with no eCPM level has no price to bid, so the request fails with
                        // an empty code instead of submitting a bid.
                        if (interstitialAd != null && !TextUtils.isEmpty(interstitialAd.getECPMLevel())) {
                            int price = Integer.parseInt(interstitialAd.getECPMLevel());
                            request.submitBidPrice(price);
                        } else {
                            request.notifyLoadFailed("", NativeStringDecoder.decodeString(new byte[]{}, 170));
                        }
                    } else {
                        // Non-bidding requests are ready as soon as the ad is cached.
                        request.notifyReady();
                    }
                }

                @Override
                public void onADExposed() {
                    request.notifyShown();
                    Inspent.tjShowEvent(request);
                }

                @Override
                public void onADExposureFailed() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000000a8));
                }

                @Override
                public void onAdClick() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 55));
                    request.notifyClicked();
                }

                @Override
                public void onAdClose() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0000006a));
                    // loadAd runs before remove(0). If currentAd still has status 5, loadAd adds
                    // the request again at the tail and remove(0) drops its old slot, so the
                    // request moves to the back of the queue.
                    request.notifyClosed();
                    request.notifyFinished();
                    if (pendingAds.size() > 0) {
                        loadAd(pendingAds.get(0));
                        pendingAds.remove(0);
                    }
                }

                @Override
                public void onAdCacheFailed() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00000074));
                    // Reported as a load failure with an empty code. Unlike onAdFailed, this keeps
                    // the loadedAds entry.
                    request.notifyLoadFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000000b2));
                }

                @Override
                public void onNoAd(int i, String s) {
                    // Only logged. The request gets no notify call here.
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, i + NativeStringDecoder.decodeString(new byte[]{}, 120) + s);
                }

                @Override
                public void onLpClosed() {
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000000bf));
                }
            });

            loadedAds.put(request.getRequestId(), ad);
            ad.load();

            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 168) + request.getRequestId());
        } else {
            // Bidding requests that arrive while loading is blocked are neither loaded nor queued.
            if (!request.isBidding()) {
                pendingAds.add(request);
            }
        }
    }

    public void destroyAd(AdRequest request) {
        // Same cleanup path as a lost bid.
        handleBiddingFailure(loadedAds, request);
    }

    public void showAd(AdRequest request, AdHost host) {
        // Set even when no ad exists, so this request's status then controls the gate in loadAd.
        currentAd = request;
        ExpressInterstitialAd ad = loadedAds.get(request.getRequestId());
        if (ad != null) {
            if (request.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                // The eCPM level goes through AdConfigManager.randomDownScale before it is
                // reported as the winning price. Non-bidding ads skip this step.
                int rate = AdConfigManager.randomDownScale(Integer.valueOf(ad.getECPMLevel()));
                ad.biddingSuccess(buildBidParams(
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0000007c),
                        true, rate), null);
            }
            ad.show(host.getActivity());
        } else {
            request.notifyShowFailed(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00000065),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00000038));
        }
        // Removed in every case, so an ad loaded for a request can be shown through this method at
        // most once.
        loadedAds.remove(request.getRequestId());
    }
}
