/*
 * Sends bidding-outcome notifications to GDT ad objects held in a SparseArray keyed by each
 * request's ad key. Both methods look up the stored ad and log the request name with the ad's
 * class name. They then act only for bidding requests that have a stored ad, choosing the ad type
 * by comparing the object's simple class name with decoded strings. Each casts to the matching SDK
 * class, calls its win or loss method and returns after the first match; an ad that matches no
 * branch is only logged. Win reports pass the ad's own eCPM, while loss reports pass
 * AdConfigManager.randomUpScale of that eCPM with reason code 1.
 */
package app.ads.gdt;

import app.crypt.strings.codec.impl.StringDecoder;
import ad.banner.view.AdRequest;
import app.milaria.ads.AdConfigManager;
import app.asset.crypto.LogUtil;

import android.util.SparseArray;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * Holds no fields, so one instance can serve any number of requests; the caller passes in the map
 * of loaded ads on each call.
 */
public class GdtBiddingNotifier {
    // Tells the GDT ad stored for the request that its bid won, at its own eCPM.
    public void reportWin(SparseArray adMap, AdRequest adRequest) {
        // A null request makes the call do nothing, but adMap itself is not checked, so a null map
        // throws NullPointerException at the lookup.
        if(adRequest != null) {
            // The lookup gives null when nothing was stored under the key, and the log lines below
            // print null in that case instead of a class name.
            Object adInstance = adMap.get(adRequest.getAdKey());
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[0], 3), adRequest.getName() + NativeStringDecoder.decodeString(new byte[0], 232) + (adInstance != null ? adInstance.getClass().getSimpleName() : null));
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[0], 235), adRequest.getName() + NativeStringDecoder.decodeString(new byte[0], 253) + (adInstance != null ? adInstance.getClass().getName() : null));
            // Non-bidding requests and missing ads stop here after logging, so nothing is sent to
            // the SDK.
            if(adRequest.isBidding() && adInstance != null) {
                // Dispatch is by exact simple class name, and each cast below succeeds only if the
                // object really is that SDK type; otherwise it throws ClassCastException.
                String adTypeName = adInstance.getClass().getSimpleName();
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 141))) {
                    SplashAD splashAdInstance = (SplashAD) adInstance;
                    // The price reported is whatever eCPM the SDK object itself returns.
                    splashAdInstance.sendWinNotification(splashAdInstance.getECPM());
                    // Returning here ensures at most one notification per call, even if a later
                    // decoded name were equal.
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 153))) {
                    UnifiedInterstitialAD interstitialAdInstance = (UnifiedInterstitialAD) adInstance;
                    interstitialAdInstance.sendWinNotification(interstitialAdInstance.getECPM());
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 32))) {
                    UnifiedBannerView bannerView = (UnifiedBannerView) adInstance;
                    bannerView.sendWinNotification(bannerView.getECPM());
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 123))) {
                    NativeExpressADView nativeExpressADView = (NativeExpressADView) adInstance;
                    nativeExpressADView.sendWinNotification(nativeExpressADView.getECPM());
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 221))) {
                    RewardVideoAD rewardVideoAD = (RewardVideoAD) adInstance;
                    rewardVideoAD.sendWinNotification(rewardVideoAD.getECPM());
                    return;
                }
                // Reached only for a bidding ad whose class name matched none of the five
                // branches; the SDK is not notified.
                LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 168), NativeStringDecoder.decodeString(new byte[0], 127) + adInstance.getClass().getSimpleName());
            }
        }
    }

    // Tells the GDT ad stored for the request that its bid lost, with a price derived from its eCPM.
    public void reportLoss(SparseArray adMap, AdRequest adRequest) {
        // Uses the same guards and lookup as reportWin, so a loss can be sent for exactly the
        // requests a win could.
        if(adRequest != null) {
            Object adInstance = adMap.get(adRequest.getAdKey());
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[0], 105), adRequest.getName() + NativeStringDecoder.decodeString(new byte[0], 120) + (adInstance != null ? adInstance.getClass().getSimpleName() : null));
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[0], 186), adRequest.getName() + StringDecoder.decodeAndDecrypt(new byte[0], 169) + (adInstance != null ? adInstance.getClass().getName() : null));
            if(adRequest.isBidding() && adInstance != null) {
                String adTypeName = adInstance.getClass().getSimpleName();
                if(adTypeName.equals(NativeStringDecoder.decodeString(new byte[0], 16))) {
                    // Splash, interstitial and reward branches log before notifying, so their log
                    // appears even if sendLossNotification throws.
                    LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 93), StringDecoder.decodeAndDecrypt(new byte[0], 134));
                    SplashAD splashAdInstance = (SplashAD) adInstance;
                    // The price argument is randomUpScale applied to the ad's eCPM rather than the
                    // eCPM itself; the reason code is the literal 1 in every branch.
                    splashAdInstance.sendLossNotification(AdConfigManager.randomUpScale(splashAdInstance.getECPM()), 1, StringDecoder.decodeAndDecrypt(new byte[0], 66));
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 148))) {
                    LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 84), StringDecoder.decodeAndDecrypt(new byte[0], 44));
                    UnifiedInterstitialAD interstitialAdInstance = (UnifiedInterstitialAD) adInstance;
                    interstitialAdInstance.sendLossNotification(AdConfigManager.randomUpScale(interstitialAdInstance.getECPM()), 1, NativeStringDecoder.decodeString(new byte[0], 63));
                    return;
                }
                if(adTypeName.equals(NativeStringDecoder.decodeString(new byte[0], 108))) {
                    UnifiedBannerView bannerView = (UnifiedBannerView) adInstance;
                    bannerView.sendLossNotification(AdConfigManager.randomUpScale(bannerView.getECPM()), 1, NativeStringDecoder.decodeString(new byte[0], 138));
                    // Banner and native branches log after notifying, so an exception from
                    // sendLossNotification skips this log.
                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 136), NativeStringDecoder.decodeString(new byte[0], 146));
                    return;
                }
                if(adTypeName.equals(NativeStringDecoder.decodeString(new byte[0], 232))) {
                    NativeExpressADView nativeExpressADView = (NativeExpressADView) adInstance;
                    nativeExpressADView.sendLossNotification(AdConfigManager.randomUpScale(nativeExpressADView.getECPM()), 1, StringDecoder.decodeAndDecrypt(new byte[0], 147));
                    LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 54), StringDecoder.decodeAndDecrypt(new byte[0], 77));
                    return;
                }
                if(adTypeName.equals(StringDecoder.decodeAndDecrypt(new byte[0], 99))) {
                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 107), NativeStringDecoder.decodeString(new byte[0], 235));
                    RewardVideoAD rewardVideoAD = (RewardVideoAD)adInstance;
                    rewardVideoAD.sendLossNotification(AdConfigManager.randomUpScale(rewardVideoAD.getECPM()), 1, StringDecoder.decodeAndDecrypt(new byte[0], 99));
                    return;
                }
                // Unmatched bidding ads are logged with their simple class name and receive no
                // loss notification.
                LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 30), NativeStringDecoder.decodeString(new byte[0], 40) + adInstance.getClass().getSimpleName());
            }
        }
    }
}
