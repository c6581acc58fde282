/*
 * Routes ad requests for one ad network to a set of format-specific loaders, keyed by the
 * request's type string. Each lifecycle method (loadAD, openAD, closeAD, clearTimeOutAd) reads
 * adRequest.getType(), turns it into a small integer through a hash-then-equals switch, and then
 * calls the matching loader. The integer is local to each method, so the same type maps to
 * different numbers in different methods. init must run before any lifecycle method, because it
 * creates the loader fields those methods use. Splash and overlay state live in the
 * SplashAdController and NativeAdOverlay singletons rather than in this object.
 */
package com.calvidex.headline;

import app.ad.feed.BannerAdManager;
import app.ad.feed.FeedAdLoader;
import app.ad.feed.FullScreenVideoLoader;
import app.ad.feed.NativeAdLoader;
import app.ad.feed.NativeAdOverlay;
import app.ad.feed.NativeExpressAdLoader;
import app.ad.feed.RewardVideoLoader;
import app.ad.feed.SdkInitializer;
import app.ad.feed.SplashAdController;
import app.ad.feed.SplashAdManager;
import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;
import ad.banner.view.AdConfig;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import ad.banner.view.BaseAdAdapter;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.internal.Inspent;
import com.welbetra.DeviceInfo;

/**
 * Adapter registered with the base ad framework; it holds one loader per ad format and no request
 * state of its own.
 */
public class HeadlineAdapter extends BaseAdAdapter {
    /**
     * Built once during class initialization from a decoded constant and shared by every instance.
     */
    public static final String adapterName = NativeStringDecoder.decodeString(new byte[]{}, 97);


    /**
     * Loader for reward video; it is chosen in each lifecycle method for the type whose hash is
     * 112202875.
     */
    private RewardVideoLoader mHeadlineVideo;

    /**
     * Used for loading, closing and timeout clearing of the type with hash 108417, but openAD
     * calls nothing for that type.
     */
    private FeedAdLoader mHeadlineMsgNative;


    /**
     * Serves several types, and each lifecycle method calls a different method on it depending on
     * the type.
     */
    private NativeAdLoader mHeadlineNative;
    /**
     * Shared by two types, hashes -985760068 and 433879839, in every lifecycle method that handles
     * them.
     */
    private FullScreenVideoLoader mHeadlinePlaqueVideo;
    /**
     * Has the same class as headlineDraw but is a separate instance, so the two types keep
     * independent state.
     */
    private NativeExpressAdLoader headlineMsgModel;
    private NativeExpressAdLoader headlineDraw;
    private BannerAdManager headlineBanner;

    private SharedPreferences.Editor edit;
    private SharedPreferences sp;


    /**
     * Log tag passed to every LogUtil.logDebugMessage call in this class.
     */
    public static String TAG = "ad-headline";

    /**
     * Creates a new loader for each format and then hands the activity to the base class; the
     * result is true whatever happens. A second call replaces every loader, and any state held by
     * the old ones is lost.
     */
    @Override
    public boolean init(Activity activity) {
        mHeadlineVideo = new RewardVideoLoader();
        mHeadlineMsgNative = new FeedAdLoader();

        mHeadlinePlaqueVideo = new FullScreenVideoLoader();
        mHeadlineNative = new NativeAdLoader();
        headlineMsgModel = new NativeExpressAdLoader();
        headlineDraw = new NativeExpressAdLoader();
        headlineBanner = new BannerAdManager();
        super.init(activity);
        return true;
    }

    @Override
    public String getName() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 90);
    }



    /**
     * 加载广告
     */
    @Override
    public void loadAD(final AdRequest adRequest) {
        // The type is read without a null check, so a request with a null type throws at the
        // hashCode call below.
        String type = adRequest.getType();
        // Passes the activity and type to Inspent.setAdStyle before the type is routed, so this
        // call runs even for types that end up reported as failed.
        Inspent.setAdStyle(adRequest.getActivity(), adRequest.getType());
        // The message is built before the call, so the decoding and concatenation run whether or
        // not debug output is shown.
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 138) + type + StringDecoder.decodeAndDecrypt(new byte[]{}, 7) + adRequest.getPlatform() + NativeStringDecoder.decodeString(new byte[]{}, 53) + adRequest.getCodeId());
        // the type is matched by its hash first, then by its decoded name
        int index;
        // A type whose hash matches a case but whose text differs still gets -1 from the equals
        // check, so a hash collision is routed like an unknown type.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 100)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 76)) ? 1 : -1;
                break;
            case -1643404568:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 43)) ? 2 : -1;
                break;
            case -1396342996:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 58)) ? 3 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 69)) ? 4 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 166)) ? 5 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 90)) ? 6 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 210)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 3)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 237)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 210)) ? 10 : -1;
                break;
            case 2027751386:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 60)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 2 go to the same native loader method, and indices 4 and 10 go to the same
        // full-screen loader.
        switch (index) {
            case 0:
                mHeadlineNative.loadFeedAd(adRequest);
                break;
            case 1:
            // For these two matched types nothing is loaded and no failure is reported, unlike an
            // unknown type, which falls to default.
            case 11:
                break;
            case 2:
                mHeadlineNative.loadFeedAd(adRequest);
                break;
            case 3:
                headlineBanner.loadAd(adRequest);
                break;
            case 4:
            case 10:
                mHeadlinePlaqueVideo.loadAd(adRequest);
                break;
            case 5:
                // The splash loader is a process-wide singleton, so a new splash load goes to the
                // same controller that openAD and closeAD use later.
                SplashAdController.getInstance().loadAd(adRequest);
                break;
            case 6:
                mHeadlineMsgNative.loadAd(adRequest);
                break;
            case 7:
                headlineDraw.loadAd(adRequest);
                break;
            case 8:
                mHeadlineVideo.loadAd(adRequest);
                break;
            case 9:
                headlineMsgModel.loadAd(adRequest);
                break;
            default:
                // Only unmatched types reach this, and the failure is reported on the request with
                // an empty first argument.
                adRequest.reportFail("", NativeStringDecoder.decodeString(new byte[]{}, 77));
                break;
        }

    }


    /**
     * 打开广告
     */
    @Override
    public void openAD(AdRequest adRequest, AdHost adHost) {
        // Logs the slot id rather than the platform and code id logged by loadAD.
        String type = adRequest.getType();
        LogUtil.logDebugMessage(TAG, NativeStringDecoder.decodeString(new byte[]{}, 115) + type + StringDecoder.decodeAndDecrypt(new byte[]{}, 186) + adRequest.getSlotId());
        int index;
        // Same hash keys as loadAD except 3091780, which has no case here, so that type always
        // ends in default.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 21)) ? 3 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 10)) ? 6 : -1;
                break;
            case -1643404568:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 64)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 220)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 245)) ? 7 : -1;
                break;
            case -895866265:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 227)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 18)) ? 5 : -1;
                break;
            case 112202875:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 15)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 125)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 224)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 196)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Example of the per-method numbering: the type with hash -895866265 is 5 in loadAD but 0
        // here, and both lead to SplashAdController.
        switch (index) {
            case 0:
                SplashAdController.getInstance().openAd(adRequest, adHost);
                break;
            case 1:
                // Three types share the native loader and reach attachAdView, showAd and
                // loadNativeAd respectively.
                mHeadlineNative.attachAdView(adRequest, adHost);
                break;
            case 2:
                headlineBanner.openAd(adRequest, adHost);
                break;
            case 3:
                mHeadlineNative.showAd(adRequest, adHost);
                break;
            case 6:
                mHeadlineNative.loadNativeAd(adRequest, adHost);
                break;
            case 7:
            case 8:
                mHeadlinePlaqueVideo.openAd(adRequest, adHost);
                break;
            case 9:
                mHeadlineVideo.openAd(adRequest, adHost);
                break;
            // Indices 4, 5 and 10, as well as unknown types, reach this branch and do nothing,
            // with no failure reported.
            default:
                break;
        }

    }


    /**
     * 关闭广告
     */
    @Override
    public void closeAD(AdRequest adRequest) {
        String type = adRequest.getType();
        LogUtil.logDebugMessage(TAG, NativeStringDecoder.decodeString(new byte[]{}, 158) + type + NativeStringDecoder.decodeString(new byte[]{}, 48) + adRequest.getSlotId());
        int index;
        // Covers all twelve hashes, including 3091780, which openAD leaves out.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 228)) ? 3 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 236)) ? 6 : -1;
                break;
            case -1643404568:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 82)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 110)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 248)) ? 7 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 15)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 113)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 120)) ? 10 : -1;
                break;
            case 112202875:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 197)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 212)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 118)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 183)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                SplashAdController.getInstance().closeAd(adRequest);
                break;
            case 1:
                // For this type, closing calls restartAd on the native loader, not a close method.
                mHeadlineNative.restartAd(adRequest);
                break;
            case 2:
                headlineBanner.closeAd(adRequest);
                break;
            case 3:
                // Here closing calls refreshAd instead of a close method.
                mHeadlineNative.refreshAd(adRequest);
                break;
            case 4:
                headlineMsgModel.closeAd(adRequest);
                break;
            case 5:
                mHeadlineMsgNative.closeAd(adRequest);
                break;
            case 6:
                // The third native type is closed through releaseAd.
                mHeadlineNative.releaseAd(adRequest);
                break;
            case 7:
            case 8:
                mHeadlinePlaqueVideo.closeAd(adRequest);
                break;
            case 9:
                mHeadlineVideo.closeAd(adRequest);
                break;
            case 10:
                // The hash 3091780 type is closed through the draw loader, the same loader loadAD
                // uses for it.
                headlineDraw.closeAd(adRequest);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        // The non-short-circuit | reads both singleton flags every time, and the result is true
        // when either the splash is loading or the overlay has an ad loaded.
        return SplashAdController.getInstance().isLoading | NativeAdOverlay.getInstance().adLoaded;
    }


    @Override
    public void checkAD(AdRequest adRequest) {


    }

    @Override
    public void openSplash(String codeId, String publisherId, String splashType, String platform) {
        // platform must be non-null because equals is called on it. When it matches the decoded
        // constant, SplashAdManager shows the splash; any other value goes to NativeAdOverlay.
        if (platform.equals(NativeStringDecoder.decodeString(new byte[]{}, 12))) {
            SplashAdManager.getInstance().showSplash(codeId, publisherId, splashType);
        } else {
            NativeAdOverlay.getInstance().loadAd(codeId, publisherId, splashType);
        }
    }


    /**
     * 请求广告的时候初始化sdk
     */
    @Override
    public void loadAdSource(AdConfig ad) {
        // DeviceInfo.getOrCreateStoredId is called to build this log message, so it runs on every
        // call even when debug output is hidden.
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 127) + DeviceInfo.getOrCreateStoredId());
        // The SDK initializer receives the config's secondary value on every call to this method.
        SdkInitializer.getInstance().initSdk(ad.getSecondaryValue());
    }

    /**
     * 清除广告
     */
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        // Handles only seven type hashes, so the native and draw types fall to default and their
        // loaders are never asked to clear timed-out ads.
        String type = adRequest.getType();
        int index;
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 188)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 45)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 63)) ? 2 : -1;
                break;
            case 108417:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 248)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 59)) ? 4 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 132)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 52)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                headlineBanner.clearTimeOutAd(adRequest);
                break;
            case 1:
            // The two full-screen types share one loader, so both clear through
            // mHeadlinePlaqueVideo.
            case 6:
                mHeadlinePlaqueVideo.clearTimeOutAd(adRequest);
                break;
            case 2:
                SplashAdController.getInstance().clearTimeOutAd(adRequest);
                break;
            case 3:
                mHeadlineMsgNative.clearTimeOutAd(adRequest);
                break;
            case 4:
                mHeadlineVideo.clearTimeOutAd(adRequest);
                break;
            case 5:
                headlineMsgModel.clearTimeOutAd(adRequest);
                break;
            default:
                break;
        }

    }

}
