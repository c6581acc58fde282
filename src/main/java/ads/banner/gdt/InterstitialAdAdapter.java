/*
 * Loads, shows and closes interstitial ads through the UnifiedInterstitialAD SDK, keeping one SDK
 * ad object per request id in getAds. loadAd creates the ad with a listener that turns SDK events
 * into calls on the matching AdRequest. In bidding mode readiness waits for the request's bid
 * result: a win calls notifyReady and a loss calls the inherited reportLoss. In normal mode the
 * request is marked ready as soon as rendering succeeds. showAd needs an earlier loadAd whose ad
 * is still in getAds, and openedFlags links the open and close callbacks of one request.
 */
package ads.banner.gdt;

import app.crypt.strings.codec.base.StringDecoder;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.init.lifecycle.SdkManager;
import app.asset.crypto.LogUtil;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdAdapter extends AdNotificationSender {


    /**
     * SDK ad objects keyed by request id; put in loadAd before loading starts, removed only when
     * the SDK reports no ad, and read by show, close and every listener callback.
     */
    private final SparseArray<UnifiedInterstitialAD> getAds = new SparseArray<>();
    // Per request: true once the interstitial was opened, so closing it is reported only then
    private final SparseArray<Boolean> openedFlags = new SparseArray<>();

    @Override
    public void refreshAd(final AdRequest adRequest) {
        // Closes any ad held for this request, then passes the map and request to the inherited
        // reportLoss.
        closeAd(adRequest);
        reportLoss(getAds, adRequest);
    }

    @Override
    public void showAd(final AdRequest adRequest, final AdHost adHost) {
        final UnifiedInterstitialAD unifiedInterstitialAD = getAds.get(adRequest.getRequestId());
        // Show fails when this request id has no stored ad (loadAd skipped creation, or onNoAD
        // removed the entry) or when the host or its activity is null.
        if (unifiedInterstitialAD == null || adHost == null || adHost.getActivity() == null) {
            adRequest.failShow("", NativeStringDecoder.decodeString(new byte[]{}, 76));
            return;
        }
        // The win is reported before the ad is shown; the ad is shown on SdkManager's last
        // activity, and the host activity is only checked for null.
        reportWin(getAds, adRequest);
        unifiedInterstitialAD.show(SdkManager.getInstance().getLastActivity());
    }

    @Override
    public void closeAd(final AdRequest adRequest) {
        // Any Throwable from close is caught and only logged, so this method does not pass a close
        // failure on to its caller.
        try {
            if (getAds.get(adRequest.getRequestId()) != null)
                getAds.get(adRequest.getRequestId()).close();
        } catch (Throwable e) {
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 225), NativeStringDecoder.decodeString(new byte[]{}, 130) + e.getMessage());
        }
    }

    @Override
    public void loadAd(final AdRequest adRequest) {
        // The debug line carries the position id and whether the manager currently has no
        // activity.
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 135), NativeStringDecoder.decodeString(new byte[]{}, 170) + adRequest.getPosId() + (AdManager.getInstance().getActivity() == null));

        final Activity activity = AdManager.getInstance().getActivity();
        // The SDK ad is created only for a live activity; isDestroyed exists only from API 17
        // (JELLY_BEAN_MR1), so older devices check isFinishing alone. Otherwise nothing is created
        // and this method makes no call on the request.
        if (activity != null && !activity.isFinishing() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {

            // Each callback captures this adRequest and finds the SDK object again through getAds
            // by its request id.
            final UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, adRequest.getPosId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 163), NativeStringDecoder.decodeString(new byte[]{}, 118) + adRequest.getRequestId());
                    adRequest.reportClick();
                }

                @Override
                public void onADClosed() {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 66), StringDecoder.decodeAndDecrypt(new byte[]{}, 61));
                    // A close is reported only if onADOpened set the flag to true. A null or false
                    // flag skips it, and removing the flag keeps a repeated close from reporting
                    // twice. markClosed still runs in every case.
                    if (openedFlags.get(adRequest.getRequestId()) != null && openedFlags.get(adRequest.getRequestId())) {
                        openedFlags.remove(adRequest.getRequestId());
                        adRequest.reportClosed();
                    }
                    adRequest.markClosed();
                    // The SDK object is closed and destroyed, but its entry stays in getAds.
                    final UnifiedInterstitialAD ad = getAds.get(adRequest.getRequestId());
                    if (ad != null) {
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 223), StringDecoder.decodeAndDecrypt(new byte[]{}, 109));
                        ad.close();
                        ad.destroy();
                    }
                }

                @Override
                public void onADExposure() {
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), StringDecoder.decodeAndDecrypt(new byte[]{}, 34) + adRequest.getRequestId());
                    // Exposure is reported first, then RecordCache.flushRecords runs for this
                    // request; onADReceive is the place that calls RecordCache.addRecord.
                    adRequest.reportExposure();
                    RecordCache.flushRecords(adRequest);
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpened() {
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 244), StringDecoder.decodeAndDecrypt(new byte[]{}, 130) + adRequest.getRequestId());
                    openedFlags.put(adRequest.getRequestId(), true);
                }

                @Override
                public void onADReceive() {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 38), StringDecoder.decodeAndDecrypt(new byte[]{}, 95) + adRequest.getRequestId());
                    adRequest.reportReceive();
                    // The receive event is reported even when no stored ad is found; the extra and
                    // the record below need the SDK object.
                    final UnifiedInterstitialAD ad = getAds.get(adRequest.getRequestId());
                    if (ad != null) {
                        String apkUrl = ad.getApkInfoUrl();
                        // One value from the SDK's extra-info map is copied into the request's
                        // extras only when the map exists and that value is non-empty.
                        if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 164)))) {
                            adRequest.setExtra(NativeStringDecoder.decodeString(new byte[]{}, 118), (String) ad.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 125)));
                        }
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 200), StringDecoder.decodeAndDecrypt(new byte[]{}, 88) + apkUrl);

                        // The record price comes from the SDK's eCPM when bidding and from the
                        // request's own price otherwise; both become strings by concatenation,
                        // e.g. eCPM 150 gives "150".
                        if (adRequest.isBidding()) {
                            RecordCache.addRecord(adRequest, apkUrl, ad.getECPM() + "");
                        } else {
                            RecordCache.addRecord(adRequest, apkUrl, adRequest.getPrice() + "");
                        }
                    }
                }

                @Override
                public void onNoAD(final AdError adError) {
                    // Removing the entry makes a later showAd for this id fail at once. The error
                    // code becomes a string, e.g. code 1001 gives "1001" as the failure code.
                    getAds.remove(adRequest.getRequestId());
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 207), StringDecoder.decodeAndDecrypt(new byte[]{}, 202) + adError.getErrorCode() + NativeStringDecoder.decodeString(new byte[]{}, 160) + adError.getErrorMsg());
                    adRequest.failLoad(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }

                @Override
                public void onRenderFail() {

                }

                @Override
                public void onRenderSuccess() {
                    final UnifiedInterstitialAD unifiedInterstitialAD = getAds.get(adRequest.getRequestId());
                    // In bidding mode readiness is deferred: onWin calls notifyReady and onFail
                    // reports a loss through the inherited reportLoss.
                    if (adRequest.isBidding()) {
                        // A missing SDK object fails the load before any bid callback is
                        // registered.
                        if (unifiedInterstitialAD == null) {
                            adRequest.failLoad("", NativeStringDecoder.decodeString(new byte[]{}, 232));
                            return;
                        }
                        final int price = unifiedInterstitialAD.getECPM();
                        // The callback is registered before the price is checked, so it is already
                        // set even on the -1 path below.
                        adRequest.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onFail() {
                                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 232), StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
                                reportLoss(getAds, adRequest);
                            }

                            @Override
                            public void onWin() {
                                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), StringDecoder.decodeAndDecrypt(new byte[]{}, 51));
                                adRequest.notifyReady();
                            }
                        });
                        // An eCPM of -1 fails the load. Any other value is reported, e.g. 200 goes
                        // to reportEcpm(200) and the request then waits for the bid outcome.
                        if (price == -1) {
                            adRequest.failLoad("", NativeStringDecoder.decodeString(new byte[]{}, 160));
                            return;
                        } else {
                            adRequest.reportEcpm(price);
                        }
                    } else {
                        adRequest.notifyReady();
                    }
                    // The open flag is set to false only on the paths that reach here: every
                    // non-bidding render and bidding renders with a usable price.
                    openedFlags.put(adRequest.getRequestId(), false);
                }

                @Override
                public void onVideoCached() {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 10), StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
                }
            });

            // The ad is stored before loadAD so that callbacks can find it by request id. A second
            // load with the same id replaces the earlier entry.
            getAds.put(adRequest.getRequestId(), iad);

            // Video settings are applied before loadAD starts the request.
            configureVideo(iad);

            iad.loadAD();
        }
    }

    /**
     * Gives the ad a default-built VideoOption, a maximum video duration of 10 and a media
     * listener; each listener callback only writes a debug log, and onVideoReady also logs the
     * value it receives.
     */
    private void configureVideo(final UnifiedInterstitialAD interstitialAD) {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 136), StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
        interstitialAD.setVideoOption(new VideoOption.Builder()
                .build());
        interstitialAD.setMaxVideoDuration(10);
        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoComplete() {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 102), NativeStringDecoder.decodeString(new byte[]{}, 124));

            }

            @Override
            public void onVideoError(AdError error) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 241), NativeStringDecoder.decodeString(new byte[]{}, 80)
                        + error.getErrorCode() + NativeStringDecoder.decodeString(new byte[]{}, 72)
                        + error.getErrorMsg());
            }

            @Override
            public void onVideoInit() {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 243), NativeStringDecoder.decodeString(new byte[]{}, 108));
            }

            @Override
            public void onVideoLoading() {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 17));
            }

            @Override
            public void onVideoPageClose() {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 172), StringDecoder.decodeAndDecrypt(new byte[]{}, 105));
            }

            @Override
            public void onVideoPageOpen() {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 53), StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
            }

            @Override
            public void onVideoPause() {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 7), NativeStringDecoder.decodeString(new byte[]{}, 225));
            }

            @Override
            public void onVideoReady(long l) {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 225), NativeStringDecoder.decodeString(new byte[]{}, 216) + l);
            }

            @Override
            public void onVideoStart() {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 21), NativeStringDecoder.decodeString(new byte[]{}, 183));
            }
        });
    }
}
