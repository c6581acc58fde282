/*
 * Wraps the SDK's unified interstitial ad so that each AdRequest is loaded, optionally bid on,
 * shown and closed through a single SDK object. loadAd builds the SDK object, stores it in a map
 * keyed by request id and starts loading. The SDK's listener callbacks then turn load, exposure,
 * click, close and reward events into AdRequest notifications. showAd looks the object up by the
 * same id to display it and removes the entry. A second map records whether an opened event
 * arrived, so that closing can tell a real view from a close without one.
 */
package ads.banner.gdt;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Each public method receives an AdRequest and uses getRequestId() as the shared key into both
 * maps, so the load, show and callback paths must agree on that id.
 */
public class InterstitialAdManager extends AdNotificationSender {
    /**
     * Holds one SDK object per request id. loadAd adds the entry, showAd removes it whether or not
     * the show succeeds, and onNoAD removes it on load failure.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    /**
     * Per request id, this is set to false when loading finishes, to true on onADOpened, and
     * deleted on close. A missing key reads as false, so a close with no open event never counts
     * as viewed.
     */
    private final SparseBooleanArray openedFlags = new SparseBooleanArray();

    private void configureVideo(UnifiedInterstitialAD ad) {
        // Sets muted autoplay, no detail page, a cover image and a progress bar. It runs after the
        // object is created and before loadFullScreenAD, so these options are in place for the
        // load.
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setEnableDetailPage(false)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build());
        // 设置最小和最大视频广告时长
        ad.setMinVideoDuration(5);
        // Together with the minimum above, this bounds accepted video length to the range 5 to 60
        // in the SDK's duration unit.
        ad.setMaxVideoDuration(60);
    }

    @Override
    public void showAd(AdRequest ad) {
        // This overload takes no host to display in, so it only passes the map and the request to
        // reportLoss and shows nothing.
        reportLoss(ads, ad);
    }

    @Override
    public void showAd(AdRequest request, AdHost adHost) {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decodeAndDecrypt(new byte[]{}, 199));
        // A null result means loadAd never stored an object for this id, or the entry was already
        // removed by onNoAD or an earlier showAd.
        UnifiedInterstitialAD unifiedInterstitialAD = this.ads.get(request.getRequestId());
        // Showing needs all three of a loaded object, a host and a live host activity. If any one
        // is missing, the request is told the show failed instead.
        if (unifiedInterstitialAD != null && adHost != null && adHost.getActivity() != null) {
            reportWin(ads, request);
            unifiedInterstitialAD.showFullScreenAD(adHost.getActivity());
        } else {
            request.notifyShowFailed(NativeStringDecoder.decodeString(new byte[]{}, 40), StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
        }
        // Runs on both branches, so a second showAd for the same id always takes the failure
        // branch.
        this.ads.remove(request.getRequestId());
    }

    @Override
    public void releaseAd(AdRequest request) {}

    @Override
    public void loadAd(AdRequest adRequest) {
        // The trailing boolean is true when no current activity is available, in which case the
        // load is skipped below.
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 73), StringDecoder.decodeAndDecrypt(new byte[]{}, 151) + adRequest.getPlacementId() + (AdManager.getInstance().getCurrentActivity() == null));
        Activity activity = AdManager.getInstance().getCurrentActivity();
        // When there is no usable activity, loadAd returns without calling any notify method, so
        // the request gets no callback at all.
        if (activity != null && !activity.isFinishing()) {
            // Activity 已销毁时不发送广告请求
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                UnifiedInterstitialAD adView = new UnifiedInterstitialAD(activity, adRequest.getPlacementId(), new UnifiedInterstitialADListener() {
                    @Override
                    public void onADOpened() {
                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 113), NativeStringDecoder.decodeString(new byte[]{}, 240) + adRequest.getRequestId());
                        openedFlags.put(adRequest.getRequestId(), true);
                    }

                    @Override
                    public void onADClosed() {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 41), NativeStringDecoder.decodeString(new byte[]{}, 77));
                        // Only an open event marks a view. A close that was not preceded by
                        // onADOpened sends notifyClosed but not notifyViewed.
                        if (openedFlags.get(adRequest.getRequestId())) {
                            adRequest.notifyViewed();
                        }
                        openedFlags.delete(adRequest.getRequestId());
                        adRequest.notifyClosed();
                        UnifiedInterstitialAD unifiedInterstitialAD = ads.get(adRequest.getRequestId());
                        if (unifiedInterstitialAD != null) {
                            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 152), StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
                            // close() comes before destroy(), and this step is skipped when showAd
                            // has already removed the map entry.
                            unifiedInterstitialAD.close();
                            unifiedInterstitialAD.destroy();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADReceive() {
                        adRequest.notifyReceived();
                        UnifiedInterstitialAD ad = ads.get(adRequest.getRequestId());
                        // Copies one extra-info string into the request's extras only when the ad,
                        // its extra-info map and that value are all present and non-empty.
                        if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 231)))) {
                            adRequest.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 25), (String) ad.getExtraInfo()
                                    .get(StringDecoder.decodeAndDecrypt(new byte[]{}, 168)));
                        }
                        if (ad != null) {
                            String apkInfoUrl = ad.getApkInfoUrl();
                            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 136), StringDecoder.decodeAndDecrypt(new byte[]{}, 162) + apkInfoUrl);

                            // The recorded price comes from the configured eCPM for non-bidding
                            // requests and from the SDK's eCPM for bidding ones. For example, 120
                            // becomes the string "120".
                            if (!adRequest.isBidding()) {
                                RecordCache.addRecord(adRequest, apkInfoUrl, adRequest.getConfiguredEcpm() + "");
                            } else {
                                RecordCache.addRecord(adRequest, apkInfoUrl, ad.getECPM() + "");
                            }
                        }
                        // 非视频广告不等待视频缓存，直接按加载完成处理
                        if (ad != null && ad.getAdPatternType() != 2) {
                            onADLoaded();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        onADLoaded();
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 220), StringDecoder.decodeAndDecrypt(new byte[]{}, 54) + error.getErrorCode() + StringDecoder.decodeAndDecrypt(new byte[]{}, 104) + error.getErrorMsg());
                        adRequest.notifyLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                        ads.remove(adRequest.getRequestId());
                    }

                    // This has no @Override. It is a local helper reached from onADReceive and
                    // onVideoCached, and it resets the opened flag so a fresh load starts as not
                    // viewed.
                    public void onADLoaded() {
                        openedFlags.put(adRequest.getRequestId(), false);
                        UnifiedInterstitialAD unifiedInterstitialAD = ads.get(adRequest.getRequestId());
                        if (adRequest.isBidding()) {
                            if (unifiedInterstitialAD == null) {
                                // In bidding mode the price is read from the stored object, so a
                                // missing entry fails the load with an empty error code.
                                adRequest.notifyLoadFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 160));
                            } else {
                                int ecpm = unifiedInterstitialAD.getECPM();

                                // The callback is installed before submitBid so the auction
                                // outcome has somewhere to go. A bidding request reaches
                                // notifyLoaded only through onWin.
                                adRequest.setBidCallback(new AdRequest.BidCallback() {
                                    @Override
                                    public void onWin() {
                                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), NativeStringDecoder.decodeString(new byte[]{}, 88));
                                        adRequest.notifyLoaded();
                                    }

                                    @Override
                                    public void onFail() {
                                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), StringDecoder.decodeAndDecrypt(new byte[]{}, 55));
                                        reportLoss(ads, adRequest);
                                    }
                                });
                                // -1 is treated as having no price. For example, an eCPM of 350 is
                                // submitted as a bid, while -1 fails the load.
                                if (ecpm != -1) {
                                    adRequest.submitBid(ecpm);
                                } else {
                                    adRequest.notifyLoadFailed("", NativeStringDecoder.decodeString(new byte[]{}, 153));
                                }
                            }
                        } else {
                            adRequest.notifyLoaded();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 96), NativeStringDecoder.decodeString(new byte[]{}, 119) + adRequest.getRequestId());
                        adRequest.notifyExposed();
                        // Flushes the records added in onADReceive, so exposure must follow a
                        // receive for this request to have anything to flush.
                        RecordCache.flushRecords(adRequest);
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 60), NativeStringDecoder.decodeString(new byte[]{}, 191) + adRequest.getRequestId());
                        adRequest.notifyClicked();
                    }

                    @Override
                    public void onRenderFail() {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 254), StringDecoder.decodeAndDecrypt(new byte[]{}, 120) + adRequest.getRequestId());
                    }

                    @Override
                    public void onRenderSuccess() {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 65), NativeStringDecoder.decodeString(new byte[]{}, 2) + adRequest.getRequestId());
                    }
                });
                // The object is stored before loadFullScreenAD. Callbacks such as onADReceive and
                // onADLoaded look it up by id and would otherwise see null.
                this.ads.put(adRequest.getRequestId(), adView);
                configureVideo(adView);
                adView.loadFullScreenAD();
                // The media callbacks only write debug logs and change no request state.
                adView.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 115), StringDecoder.decodeAndDecrypt(new byte[]{}, 9));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 250), NativeStringDecoder.decodeString(new byte[]{}, 39));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 107), StringDecoder.decodeAndDecrypt(new byte[]{}, 34));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 115), NativeStringDecoder.decodeString(new byte[]{}, 241));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 95), StringDecoder.decodeAndDecrypt(new byte[]{}, 108) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 199), NativeStringDecoder.decodeString(new byte[]{}, 87));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 38), NativeStringDecoder.decodeString(new byte[]{}, 129));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 104), StringDecoder.decodeAndDecrypt(new byte[]{}, 218));
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 142), NativeStringDecoder.decodeString(new byte[]{}, 12) + error.getErrorCode() + StringDecoder.decodeAndDecrypt(new byte[]{}, 118) + error.getErrorMsg());
                    }
                });

                adView.setRewardListener(new ADRewardListener() {
                    @Override
                    public void onReward(Map<String, Object> map) {
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), StringDecoder.decodeAndDecrypt(new byte[]{}, 192) + map.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 92)));
                        // The reward amount is always 1. The map value is only logged and does not
                        // affect it.
                        adRequest.notifyReward(1);
                    }
                });

            }
        }
    }
}
