/*
 * Drives two kinds of ad from the same SDK. A feed ad has its first image downloaded and is kept
 * until showAd hands it to NativeAdOverlay; a native ad is rendered as a bottom strip by
 * NativeAdLoadListener. Loaded data sits in SparseArrays keyed by the handler's ad id, so each id
 * holds at most one entry per map. loadFeedAd must finish before showAd finds anything, and
 * loadNativeAd sets the active flag that releaseAd clears. Every public method reports its outcome
 * through callbacks on the given AdRequest.
 */
package app.ad.feed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calvidex.headline.HeadlineAdapter;

import app.crypt.strings.codec.impl.StringDecoder;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.NativeAdData;
import ads.nativead.NativeAdView;
import app.message.DimensionUtils;
import app.image.cache.ImageLoader;
import app.asset.crypto.LogUtil;
import app.init.lifecycle.SdkManager;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {


    /**
     * Pending native ad data per ad id; attachAdView takes the entry and removes it.
     */
    public SparseArray<NativeAdData> adViews = new SparseArray<>();
    public int screenWidth;
    /**
     * Starts at -1 and is passed as the height to NativeAdView.renderView.
     */
    public int adHeight = -1;



    /**
     * Feed ads whose image has finished loading, keyed by ad id; showAd consumes them.
     */
    public SparseArray<TTNativeAd> nativeAds = new SparseArray<>();
    /**
     * Bitmap of each feed ad's first image, stored under the same id as its entry in nativeAds.
     */
    public SparseArray<Bitmap> adImages = new SparseArray<>();
    /**
     * A single flag for the whole loader, not per ad id: releaseAd for any id clears it, which
     * stops rendering of every native ad still loading.
     */
    public boolean active = true;


    /**
     * Container of each rendered native ad, filled by NativeAdLoadListener and emptied by
     * releaseAd.
     */
    public SparseArray<FrameLayout> adContainers=new SparseArray<>();


    /**
     * Static accessors let the listener classes reach the loader's state; the map getters return
     * raw SparseArray types.
     */
    public static boolean isActive(NativeAdLoader ad) {
        return ad.active;
    }
    public static SparseArray getAdImages(NativeAdLoader ad){
        return ad.adImages;
    }
    public static SparseArray getNativeAds(NativeAdLoader ad){
        return ad.nativeAds;
    }
    public static SparseArray getAdContainers(NativeAdLoader ad){
        return ad.adContainers;
    }


    /**
     * Reports onShown only if the overlay currently holds a loaded ad, then releases the overlay
     * and always reports onClosed.
     */
    public void refreshAd(final AdRequest adHandler) {
        if (NativeAdOverlay.getInstance().adLoaded) {
            adHandler.onShown();
        }
        NativeAdOverlay.getInstance().release();

        adHandler.onClosed();
    }

    public void showAd(final AdRequest adHandler, AdHost viewGroup) {

        // Without an activity the overlay cannot be shown, so the request fails and the stored
        // feed ad is kept for a later call.
        if (viewGroup == null || viewGroup.getActivity() == null) {
            LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{
            }, 220));
            adHandler.onLoadFailed("",NativeStringDecoder.decodeString(new byte[]{
            }, 83));
            return;
        }
        // Both the ad and its bitmap must be present; otherwise nothing is shown and no callback
        // fires.
        if (nativeAds.get(adHandler.getAdId()) != null && adImages.get(adHandler.getAdId()) != null) {
            NativeAdOverlay.getInstance().showAd(viewGroup, nativeAds.get(adHandler.getAdId()), adHandler, adImages.get(adHandler.getAdId()));




        }

        // Entries are removed whether or not they were shown, so each loaded feed ad can be shown
        // at most once.
        nativeAds.remove(adHandler.getAdId());
        adImages.remove(adHandler.getAdId());

    }

    public void attachAdView(final AdRequest adHandler, AdHost viewGroup) {
        final NativeAdData nativeAd = adViews.get(adHandler.getAdId());
        // Removed before the checks, so a failed attach still discards the pending data.
        adViews.remove(adHandler.getAdId());
        if (nativeAd == null) {
            adHandler.onLoadFailed("",StringDecoder.decodeAndDecrypt(new byte[]{
            }, 112));
            return;
        }
        if (viewGroup == null || SdkManager.getInstance().getLastActivity() == null) {
            adHandler.onLoadFailed("",NativeStringDecoder.decodeString(new byte[]{
            }, 117));
            return;
        }


        // Ad width is 80% of screenWidth, truncated: a screenWidth of 1080 gives 864 pixels.
        int width = (int) (screenWidth * 0.8);

        NativeAdView bannerView = new NativeAdView(SdkManager.getInstance().getLastActivity());
        bannerView.renderView(nativeAd, width, adHeight);


        // Closing reports onShown then onClosed, the same sequence that restartAd sends.
        bannerView.setClickCloseListener(new NativeAdView.OnCloseClickListener() {
            @Override
            public void onClose() {
                adHandler.onShown();
                adHandler.onClosed();
            }
        });


        List<View> views = new ArrayList<>();
        views.add(bannerView);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width,adHeight);
        layoutParams.gravity= Gravity.CENTER;
        viewGroup.addView(bannerView, StringDecoder.decodeAndDecrypt(new byte[]{
        },  61));
        // The banner is both the registered view and the only click view.
        nativeAd.registerView(bannerView, views, null);


    }

    public void loadFeedAd(final AdRequest adHandler) {



        boolean isTabletDevice = DimensionUtils.AdViewRecycler.isTablet(AdManager.getInstance().getApplication());
        AdSlot adSlot;
        // Tablets ask for 1080x1920 images and phones for 1920x1080.
        if (isTabletDevice) {

            adSlot = new AdSlot.Builder()
                    .setCodeId(adHandler.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)

                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adHandler.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1920, 1080)
                    .build();
        }


        TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication()).loadFeedAd(adSlot, new
                TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new
                                byte[]{
                        }, 162) + message);

                        adHandler.onLoadFailed(String.valueOf(code), message);
                    }


                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {

                        // onLoaded fires here when the SDK returns and again after the image
                        // arrives, so a successful feed load reports it twice.
                        adHandler.onLoaded();
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {

                            LogUtil.logDebug(HeadlineAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{
                            }, 32));

                            adHandler.onLoadFailed("",StringDecoder.decodeAndDecrypt(new byte[]{
                            },  243));
                            return;
                        }
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{
                        },  206));
                        final TTNativeAd ad = ads.get(0);


                        // Only the first image is checked and used; its URL is the one that gets
                        // downloaded.
                        if (ad.getImageList() == null || ad.getImageList().size() <= 0 || ad.getImageList
                                ().get(0).getImageUrl() == null) {
                            adHandler.onLoadFailed("",StringDecoder.decodeAndDecrypt(new byte[]{
                            },  177));
                            return;
                        }
                        // The ad is stored only after the image download succeeds, so showAd finds
                        // nothing while the download is running or after it fails.
                        ImageLoader.sharedInstance().loadImage(AdManager.getInstance().getApplication(), ad
                                .getImageList().get(0).getImageUrl(),
                                new ImageLoader.LoadCallback() {
                                    @Override
                                    public void onLoadFail(String url, String reason) {
                                        LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{
                                        }, 149));
                                        adHandler.onLoadFailed("",StringDecoder.decodeAndDecrypt(new byte[]{
                                        },  155));

                                    }

                                    @Override
                                    public void onLoadSuccess(String url, Bitmap bitmap) {
                                        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad
                                                .getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{
                                                },  14)))) {
                                            adHandler.setExtra(StringDecoder.decodeAndDecrypt(new byte[]{
                                            },  255), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{
                                            },  56)));


                                        }

                                        // For bidding requests the value comes from the media
                                        // extra map, otherwise from the handler's ecpm.
                                        // Concatenating with an empty string turns a missing
                                        // bidding value into the text "null".
                                        Inspent.tjEvent(adHandler, (adHandler.isBidding() ? (ad.getMediaExtraInfo() != null ? ad
                                                .getMediaExtraInfo().get(NativeStringDecoder.decodeString(new
                                                        byte[]{
                                                }, 175)) : null) : adHandler
                                                .getEcpm()) + "");

                                        adHandler.onLoaded();

                                        // Stored only after the callbacks above, replacing any
                                        // earlier ad and bitmap under the same id.
                                        nativeAds.put(adHandler.getAdId(), ad);
                                        adImages.put(adHandler.getAdId(), bitmap);


                                    }
                                });


                    }


                });
    }

    /**
     * Reports onClosed first, then empties and recycles the container if one was stored for this
     * id.
     */
    public void releaseAd(AdRequest handler) {
        handler.onClosed();

        FrameLayout viewGroup = adContainers.get(handler.getAdId());

        if (viewGroup != null) {
            viewGroup.removeAllViews();
            DimensionUtils.AdViewRecycler.recycle(viewGroup);

        }
        adContainers.remove(handler.getAdId());

        // Cleared even when no container existed for the id.
        active = false;
    }

    public void loadNativeAd(final AdRequest adHandler, final AdHost adHost) {

        // Set again for each request so that NativeAdLoadListener will render the result.
        active = true;

        // Asks for exactly one ad with 690x690 images; the listener uses only the first ad in any
        // case.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adHandler.getCodeId())
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 690)
                .build();


        TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication()).loadNativeAd(adSlot,
                new NativeAdLoadListener(this, adHandler, adHost));

    }

    /**
     * Only reports onLoaded; no stored ad state changes.
     */
    public void resumeAd(final AdRequest handler) {
        handler.onLoaded();
    }

    /**
     * Reports onShown then onClosed without touching any stored ad.
     */
    public void restartAd(final AdRequest handler) {
        handler.onShown();
        handler.onClosed();
    }
}
