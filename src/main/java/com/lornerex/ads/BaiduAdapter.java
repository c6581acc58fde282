/*
 * Routes ad requests from the banner framework to one of six loaders, chosen by comparing the
 * request's type with encoded constants in order. init must run first, since it builds the loaders
 * that loadAD, openAD, clearTimeOutAd and closeAD call. loadAdSource separately starts the SDK
 * from the config's secondary value. Requests then go through loadAD to load and openAD to show,
 * while openSplash bypasses the loaders and uses the SplashManager singleton.
 */
package com.lornerex.ads;

import app.crypt.strings.StringDecoder;
import ad.banner.view.AdConfig;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import ad.banner.view.BaseAdAdapter;
import ad.fullscreen.BaiduAdInitializer;
import ad.fullscreen.ExpressAdLoader;
import ad.fullscreen.ExpressInterstitialManager;
import ad.fullscreen.FeedAdLoader;
import ad.fullscreen.FullScreenAdLoader;
import ad.fullscreen.RewardVideoManager;
import ad.fullscreen.SplashAdLoader;
import ad.fullscreen.SplashManager;
import app.asset.crypto.MainHandler;
import app.log.core.Log2;

import android.app.Activity;

import com.jni.strings.NativeStringDecoder;

public class BaiduAdapter extends BaseAdAdapter {

    public static String TAG = "ad-baidu";
    private static final String adapterName = StringDecoder.decode(new byte[]{}, 210);
    /**
     * The loader fields stay null until init runs, so a dispatch that matches a type before then
     * throws NullPointerException.
     */
    private FeedAdLoader baiduNative;
    private SplashAdLoader baiduSplash;
    private ExpressInterstitialManager baiduPlaque;
    private RewardVideoManager baiduRewardVideo;
    private boolean inited;
    private FullScreenAdLoader baiduPlaqueVideo;
    private ExpressAdLoader baiduNativeModel;

    @Override
    public void checkAD(AdRequest adParam) {}

    /**
     * Passes a timed-out request to the loader for its type, which handles recovery in its own
     * way; an unmatched type is ignored. The type must be non-null, because equals is called on
     * it.
     */
    @Override
    public void clearTimeOutAd(AdRequest adParam) {
        String type = adParam.getType();
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 19))) {
            baiduPlaque.destroyAd(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 246))) {
            baiduSplash.retryLoad(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 193))) {
            baiduNative.updateAdCache(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 92))) {
            baiduRewardVideo.retryAd(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 129))) {
            baiduNativeModel.updateCache(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 47))) {
            baiduPlaqueVideo.queueAd(adParam);
        }
    }

    /**
     * Only one type is handled, by asking the feed loader for a new ad; any other type is only
     * logged.
     */
    @Override
    public void closeAD(AdRequest adParam) {
        String type = adParam.getType();
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 205))) {
            baiduNative.requestAd(adParam);
        } else {
            Log2.fatalWithTag(NativeStringDecoder.decodeString(new byte[]{}, 7),
                    NativeStringDecoder.decodeString(new byte[]{}, 245));
        }
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 24);
    }

    /**
     * Builds a fresh loader for each ad kind, then defers to the base class and always returns
     * true; a repeat call replaces all six loaders.
     */
    @Override
    public boolean init(Activity paramApp) {
        baiduNative = new FeedAdLoader();
        baiduSplash = new SplashAdLoader();
        baiduPlaque = new ExpressInterstitialManager();
        baiduRewardVideo = new RewardVideoManager();
        baiduPlaqueVideo = new FullScreenAdLoader();
        baiduNativeModel = new ExpressAdLoader();
        super.init(paramApp);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Three kinds, served by the splash, reward-video and full-screen loaders, are posted to the
     * main handler with a 500 ms delay, so they start loading after this method returns; the other
     * kinds load at once. An unmatched type is reported through reportFail with an empty code.
     */
    @Override
    public void loadAD(AdRequest adParam) {
        String type = adParam.getType();
        Log2.fatalWithTag(TAG, NativeStringDecoder.decodeString(new byte[]{}, 31) + type);
        if (type.equals(StringDecoder.decode(new byte[]{}, 244))) {
            baiduPlaque.loadAd(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 163))) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baiduSplash.loadSplash(adParam);
                }
            }, 500);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 69))) {
            baiduNative.loadFeedAd(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 194))) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baiduRewardVideo.loadAd(adParam);
                }
            }, 500);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 231))) {
            baiduNativeModel.loadAd(adParam);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 204))) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baiduPlaqueVideo.loadAd(adParam);
                }
            }, 500);
        } else {
            adParam.reportFail("",
                    NativeStringDecoder.decodeString(new byte[]{}, 183));
        }
    }

    /**
     * Only starts the SDK from the config's secondary value; no loader is touched here.
     */
    @Override
    public void loadAdSource(AdConfig adParam) {
        Log2.fatalWithTag(TAG, NativeStringDecoder.decodeString(new byte[]{}, 152));
        BaiduAdInitializer.initSdk(adParam.getSecondaryValue());
    }

    /**
     * The host is passed only to the interstitial and splash loaders. One recognised type does
     * nothing, and an unmatched type goes to reportError, not to reportFail as in loadAD.
     */
    @Override
    public void openAD(AdRequest adParam, AdHost paramAdHost) {
        String type = adParam.getType();
        Log2.fatalWithTag(TAG, StringDecoder.decode(new byte[]{}, 209) + type + NativeStringDecoder.decodeString(new byte[]{}, 246) + adParam.getPlacementId());
        if (type.equals(StringDecoder.decode(new byte[]{}, 107))) {
            baiduPlaque.showAd(adParam, paramAdHost);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 47))) {
            baiduSplash.showSplash(adParam, paramAdHost);
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 35))) {
            // nothing to open for this type
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 123))) {
            baiduRewardVideo.showAd(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 69))) {
            baiduPlaqueVideo.showAd(adParam);
        } else {
            adParam.reportError("", StringDecoder.decode(new byte[]{}, 230));
        }
    }
    /**
     * Forwards the first three arguments to the SplashManager singleton.
     */
    @Override
    public void openSplash(String adParam, String app1, String app2, String app3) {
        Log2.fatalWithTag(TAG, NativeStringDecoder.decodeString(new byte[]{}, 33) + adParam);
        SplashManager.getInstance().loadSplash(adParam, app1, app2);
    }
}
