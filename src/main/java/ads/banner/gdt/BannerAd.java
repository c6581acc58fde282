/*
 * Loads, places and tears down banner ads from the UnifiedBannerView SDK for AdRequest objects,
 * each keyed by its request id. Two SparseArrays hold the shared state: banners keeps views from
 * loadBanner until attachAd moves each one into a white FrameLayout added to the host, and
 * containers then keeps that layout until destroyAd recycles it. Non-bidding requests are loaded
 * inside attachAd. Bidding requests are loaded through refreshAd, report a price with onBidSuccess
 * or onBidFailed plus a BidCallback, and are attached after reportWin. Listener callbacks forward
 * load, exposure, click and close events to the AdRequest and to RecordCache.
 */
package ads.banner.gdt;

import app.config2.ConfigManager;
import app.asset.crypto.LogUtil;
import app.message.DimensionUtils;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.crypt.strings.codec.impl.StringDecoder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAd extends AdNotificationSender {
    /**
     * Wrapper layouts already added to a host, keyed by request id; destroyAd removes each entry.
     */
    private final SparseArray<FrameLayout> containers = new SparseArray<>();
    /**
     * Views created by loadBanner, keyed by request id; attachAd removes an entry once its view is
     * placed in a wrapper.
     */
    private final SparseArray<UnifiedBannerView> banners = new SparseArray<>();
    /**
     * Most recently created view, read by the onADReceive callback.
     */
    private UnifiedBannerView banner;

    private FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        Point deviceSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(deviceSize);
        FrameLayout.LayoutParams params;
        // Banners keep a 6.4:1 ratio; size mode 0 uses half the screen width
        if (ConfigManager.obtain().getBannerSizeMode() == 0) {
            // Height is width divided by 6.4 and rounded, e.g. a 1080 px wide screen gives 540x84
            // here (1080/6.4/2 = 84.375) and 1080x169 in the other branch (1080/6.4 = 168.75).
            params = new FrameLayout.LayoutParams(deviceSize.x / 2, Math.round(deviceSize.x / 6.4f / 2));
        } else {
            params = new FrameLayout.LayoutParams(deviceSize.x, Math.round(deviceSize.x / 6.4f));
        }
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Builds the view on AdManager's current activity rather than the host's, stores it under the
     * request id and starts loading; results come back only through the listener below.
     */
    private void loadBanner(AdRequest adRequest) {
        banner = new UnifiedBannerView(AdManager.getInstance().getCurrentActivity(),
                adRequest.getPlacementId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 84),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 243));

                // The download URL is kept for the log line and for the RecordCache entries
                // written in both the non-bidding and bidding paths.
                String downLoadBanner = banner.getApkInfoUrl();
                // Only a non-empty value in the SDK's extra info is copied into the request
                // extras; a non-bidding request also caches a record here priced with its own
                // eCPM.
                if (banner != null && banner.getExtraInfo() != null && !TextUtils.isEmpty(
                        (String) banner.getExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 106)))) {
                    adRequest.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 242),
                            (String) banner.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 60)));
                    String downloadMessage = NativeStringDecoder.decodeString(new byte[]{}, 13) + downLoadBanner;
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 219), downloadMessage);
                    if (!adRequest.isBidding()) {
                        RecordCache.addRecord(adRequest, downLoadBanner, adRequest.getEcpm() + "");
                    }
                }
                if (adRequest.isBidding()) {
                    // The view is looked up again by request id (this local shadows the field);
                    // with no stored view the bid fails at once.
                    UnifiedBannerView banner = banners.get(adRequest.getRequestId());
                    if (banner == null) {
                        adRequest.onBidFailed("", NativeStringDecoder.decodeString(new byte[]{}, 226));
                    } else {
                        // Bidding records use the SDK's eCPM instead of the request's.
                        RecordCache.addRecord(adRequest, downLoadBanner, banner.getECPM() + "");
                        // The auction result comes back through this callback: a loss goes to
                        // reportLoss over the pending banners, a win only calls onAdLoaded.
                        adRequest.setBidCallback(new AdRequest.BidCallback() {

                            @Override
                            public void onFail() {
                                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 235),
                                        StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
                                reportLoss(banners, adRequest);
                            }

                            @Override
                            public void onWin() {
                                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 175),
                                        NativeStringDecoder.decodeString(new byte[]{}, 75));
                                adRequest.onAdLoaded();
                            }
                        });
                        // An eCPM of -1 counts as no price, e.g. -1 fails the bid while 300 bids
                        // 300.
                        if (banner.getECPM() != -1) {
                            adRequest.onBidSuccess(banner.getECPM());
                        } else {
                            adRequest.onBidFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 190));
                        }
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Non-bidding failures end the load with the error code as a string; bidding
                // failures end the bid instead and add the source name to the log.
                if (!adRequest.isBidding()) {
                    String errorMessage = NativeStringDecoder.decodeString(new byte[]{}, 137) +
                            adError.getErrorCode() +
                            NativeStringDecoder.decodeString(new byte[]{}, 181) +
                            adError.getErrorMsg();
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 152), errorMessage);
                    adRequest.onAdLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    String errorMessage = StringDecoder.decodeAndDecrypt(new byte[]{}, 239) +
                            adRequest.getSourceName() +
                            adError.getErrorCode() +
                            NativeStringDecoder.decodeString(new byte[]{}, 187) +
                            adError.getErrorMsg();
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 27), errorMessage);
                    adRequest.onBidFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());

                }
            }

            @Override
            public void onADExposure() {
                String impression = NativeStringDecoder.decodeString(new byte[]{}, 62) + adRequest.getRequestId();
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 152), impression);
                // Order on exposure: show, then flush cached records, then impression.
                adRequest.onAdShow();
                RecordCache.flushRecords(adRequest);
                adRequest.onAdImpression();
            }

            @Override
            public void onADClosed() {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 24),
                        NativeStringDecoder.decodeString(new byte[]{}, 125));
                // A user close goes through the same teardown as an explicit destroyAd, so
                // onAdClosed fires from here too.
                destroyAd(adRequest);
            }

            @Override
            public void onADClicked() {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 240),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 213));
                adRequest.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }

        });
        // Stored before loadAD so that onADReceive can find the view by request id in the bidding
        // path.
        banners.put(adRequest.getRequestId(), banner);
        // A refresh interval of 0 keeps the SDK from rotating the banner on its own.
        banner.setRefresh(0);
        banner.loadAD();
    }

    public void showAd(AdRequest adRequest) {
        // Only delegates to the inherited reportLoss with the pending banners; the view itself is
        // placed in attachAd.
        reportLoss(banners, adRequest);
    }

    public void attachAd(AdRequest adRequest, AdHost host) {
        // A host with an activity is required; otherwise the load fails immediately.
        if (host != null && host.getActivity() != null) {
            // Non-bidding requests start loading now and attach the still-loading view; bidding
            // requests expect a view already stored by refreshAd.
            if (!adRequest.isBidding()) {
                loadBanner(adRequest);
            } else {
                reportWin(banners, adRequest);
            }
            FrameLayout mainRelativeLayout = new FrameLayout(host.getActivity());
            mainRelativeLayout.setBackgroundColor(Color.WHITE);
            mainRelativeLayout.setId(R.id.m09);

            mainRelativeLayout.addView(banners.get(adRequest.getRequestId()), createLayoutParams(host.getActivity()));
            FrameLayout.LayoutParams mainRelativeLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.DensityUtil.dpToPx(AdManager.getInstance().getApplication(), 50.0F));
            mainRelativeLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            host.addView(mainRelativeLayout, NativeStringDecoder.decodeString(new byte[]{}, 59));
            // From here on the view is tracked only through its wrapper in containers.
            banners.remove(adRequest.getRequestId());
            containers.put(adRequest.getRequestId(), mainRelativeLayout);
        } else {
            adRequest.onAdLoadFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 139),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        }
    }

    public void destroyAd(AdRequest adRequest) {
        // Recycles the wrapper first, then destroys any view still pending in banners, and always
        // ends with onAdClosed.
        DimensionUtils.AdViewRecycler.recycle(containers.get(adRequest.getRequestId()));
        containers.remove(adRequest.getRequestId());
        if (banners.get(adRequest.getRequestId()) != null) {
            banners.get(adRequest.getRequestId()).destroy();
        }
        adRequest.onAdClosed();
    }

    public void refreshAd(AdRequest adRequest) {
        // Bidding requests start a new load so a fresh price can be bid; non-bidding requests only
        // signal loaded again.
        if (adRequest.isBidding()) {
            loadBanner(adRequest);
        } else {
            adRequest.onAdLoaded();
        }
    }
}
