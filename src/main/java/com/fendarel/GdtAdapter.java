/*
 * Routes ad lifecycle calls from the host ad framework to per-format handler objects backed by the
 * SDK whose GlobalSetting it configures. Each of loadAD, openAD, closeAD and clearTimeOutAd reads
 * the request's type string and maps it to a small index through a hash-then-equals switch. It
 * then forwards the request to one handler field or to the splash singleton. init must run before
 * any of these because it creates the handler fields, while loadAdSource sets privacy options and
 * starts the SDK. Splash ads use two singleton managers instead of fields, and their state also
 * drives onBackPressed.
 */
package com.fendarel;

import ads.banner.gdt.InterstitialAdManager;
import ads.banner.gdt.InterstitialAdAdapter;
import ads.banner.gdt.NativeAdBinder;
import ads.banner.gdt.BannerAd;
import ads.banner.gdt.SdkInitializer;
import ads.banner.gdt.NativeExpressAdManager;
import ads.banner.gdt.RewardVideoAdapter;
import ads.banner.gdt.SplashAdManager;
import ads.banner.gdt.SplashAdManager2;
import ad.banner.view.AdRequest;
import ad.banner.view.BaseAdAdapter;
import ad.banner.view.AdConfig;
import ad.banner.view.AdHost;
import app.asset.crypto.LogUtil;

import android.app.Activity;

import app.crypt.strings.codec.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one handler per non-splash ad format. Every handler field stays null until init runs, so a
 * request forwarded to a field before then throws NullPointerException.
 */
public class GdtAdapter extends BaseAdAdapter {
    public static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 69);
    /**
     * Decoded once at class load. getName does not read this field; it decodes its own value on
     * each call.
     */
    private static final String adapterName = NativeStringDecoder.decodeString(new byte[]{}, 106);
    private BannerAd mGDTBannerAgent;
    private NativeAdBinder mGDTMsgNativeAgent;
    private NativeExpressAdManager mGDTNativeExpressAgent;
    private InterstitialAdAdapter mGDTPlaqueAgent;
    private InterstitialAdManager mGDTPlaqueVideoAgent;
    private RewardVideoAdapter mGDTVideoAgent;

    /**
     * Does nothing for this adapter, so requests passed here have no effect.
     */
    @Override
    public void checkAD(AdRequest adRequest) {
    }

    /**
     * Forwards the request to one handler chosen by its type, and the method called differs per
     * handler. A type that matches no case ends at index -1, and the call returns without doing
     * anything.
     */
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        int index;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 41), NativeStringDecoder.decodeString(new byte[]{}, 85));
        // The type must be non-null, since the hashCode call that follows would throw
        // NullPointerException on null.
        String type = adRequest.getType();
        type.hashCode();
        // This is the standard string-switch shape: the hash picks a candidate case and equals
        // confirms it. Two types that share a hash therefore still cannot be mixed up, and a
        // failed equals sets -1.
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 114))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 143))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 63))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 108417:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 38))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 139))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 115328330:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 28))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 35))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each index from 0 to 6 maps to exactly one call. Index 2 uses the splash singleton
        // rather than a field, so it works even if init has not run.
        switch (index) {
            case 0:
                this.mGDTBannerAgent.showAd(adRequest);
                return;
            case 1:
                this.mGDTPlaqueAgent.refreshAd(adRequest);
                return;
            case 2:
                SplashAdManager.getInstance().notifyLoss(adRequest);
                return;
            case 3:
                this.mGDTMsgNativeAgent.releaseAd(adRequest);
                return;
            case 4:
                this.mGDTVideoAgent.reportLoss(adRequest);
                return;
            case 5:
                this.mGDTNativeExpressAgent.removeAd(adRequest);
                return;
            case 6:
                this.mGDTPlaqueVideoAgent.showAd(adRequest);
                return;
            default:
                return;
        }
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        String type = adRequest.getType();
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 154), NativeStringDecoder.decodeString(new byte[]{}, 42) + type + StringDecoder.decodeAndDecrypt(new byte[]{}, 42) + adRequest.getAdId());
        // The value 9 is a deliberate default. The 112202875 case breaks without assigning, so
        // that type keeps index 9, and the dispatch below takes no action for 9.
        int index = 9;
        // The two cases 115328330 and -2143881299 compare against the same decoded key. Likewise,
        // -985760068 and 433879839 share one, and equals still decides which single case applies.
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 50))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1733298371:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 100))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -1643404568:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 247))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1396342996:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 5))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 132))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 117))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 108417:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 74))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 236))) {
                    break;
                }
                index = -1;
                break;
            case 115328330:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 50))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 132))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 2027751386:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 213))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 1, 3, 4, 7, 9 and 10 share the default branch. Those types are recognised but
        // have no close action here, the same as an unknown type.
        switch (index) {
            case 0:
                SplashAdManager.getInstance().closeAd(adRequest);
                return;
            case 1:
            case 3:
            case 4:
            case 7:
            case 9:
            case 10:
            default:
                return;
            case 2:
                this.mGDTBannerAgent.destroyAd(adRequest);
                return;
            case 5:
                this.mGDTMsgNativeAgent.reportAdExposure(adRequest);
                return;
            case 6:
                this.mGDTPlaqueAgent.closeAd(adRequest);
                return;
            case 8:
                this.mGDTPlaqueVideoAgent.releaseAd(adRequest);
                return;
        }
    }

    @Override
    public String getName() {
        // The name is decoded fresh on every call rather than cached.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 202);
    }

    @Override
    public boolean init(Activity activity) {
        // The base class is initialised before the handlers are built. Each call creates a new set
        // of handlers, so calling init again replaces every field and drops any state the earlier
        // handlers held. It always reports success.
        super.init(activity);
        this.mGDTVideoAgent = new RewardVideoAdapter();
        this.mGDTNativeExpressAgent = new NativeExpressAdManager();
        this.mGDTMsgNativeAgent = new NativeAdBinder();
        this.mGDTPlaqueAgent = new InterstitialAdAdapter();
        this.mGDTPlaqueVideoAgent = new InterstitialAdManager();
        this.mGDTBannerAgent = new BannerAd();
        return true;
    }

    @Override
    public void loadAD(AdRequest adRequest) {
        String type = adRequest.getType();
        // The value 6 is the fallthrough default. The 112202875 case breaks without assigning, so
        // that type keeps 6 and reaches queueAd on the reward video handler.
        int index = 6;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 179), NativeStringDecoder.decodeString(new byte[]{}, 158) + type);
        type.hashCode();
        switch (type.hashCode()) {
            case -1733298371:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 190))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 143))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 212))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 154))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 108417:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 132))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 3091780:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 238))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 84))) {
                    break;
                }
                index = -1;
                break;
            case 115328330:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 41))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 197))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 2027751386:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 93))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several indexes share a handler: 0 and 8 load through the interstitial manager, 4 and 5
        // through the native binder, and 6 and 9 through the reward video handler. Index -1
        // returns without loading.
        switch (index) {
            case 0:
            case 8:
                this.mGDTPlaqueVideoAgent.loadAd(adRequest);
                return;
            case 1:
                this.mGDTBannerAgent.refreshAd(adRequest);
                return;
            case 2:
                this.mGDTPlaqueAgent.loadAd(adRequest);
                return;
            case 3:
                // Splash loading goes through the singleton rather than a field, so it does not
                // depend on init having created handlers.
                SplashAdManager.getInstance().loadAd(adRequest);
                return;
            case 4:
            case 5:
                this.mGDTMsgNativeAgent.loadNativeAd(adRequest);
                return;
            case 6:
            case 9:
                this.mGDTVideoAgent.queueAd(adRequest);
                return;
            case 7:
                this.mGDTNativeExpressAgent.loadAd(adRequest);
                return;
            default:
                return;
        }
    }

    @Override
    public void loadAdSource(AdConfig adConfig) {
        // Hand the privacy consent settings to the GDT SDK before it is initialised.
        HashMap hashMap = new HashMap();
        // The map holds a single entry whose value is false, and it is passed whole to the SDK's
        // global setting.
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 121), false);
        GlobalSetting.setAgreeReadPrivacyInfo(hashMap);
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 9), NativeStringDecoder.decodeString(new byte[]{}, 12));
        // Runs after the privacy map is registered, so the SDK starts with that setting already in
        // place. Its argument comes from the config's secondary value.
        SdkInitializer.initSdk(adConfig.getSecondaryValue());
    }

    @Override
    public boolean onBackPressed() {
        // The non-short-circuit OR reads both singleton flags. The result is true when the first
        // splash manager is active or the second is loading, and false only when neither holds.
        return SplashAdManager.getInstance().active | SplashAdManager2.getInstance().loading;
    }

    @Override
    public void openAD(AdRequest adRequest, AdHost adHost) {
        String type = adRequest.getType();
        // The value 6 is the default kept by the 2027751386 case, which breaks without assigning.
        // That type then reaches show on the reward video handler, the same as index 4.
        int index = 6;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 68), NativeStringDecoder.decodeString(new byte[]{}, 244) + type + StringDecoder.decodeAndDecrypt(new byte[]{}, 26) + adRequest.getAdId());
        type.hashCode();
        switch (type.hashCode()) {
            case -1733298371:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 125))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 9))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 181))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 229))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 88))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 97))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 2027751386:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 73))) {
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 0 and 5 display through the interstitial manager, and 4 and 6 through the reward
        // video handler. Every shown call passes the host along with the request, so the handler
        // decides where the ad is placed.
        switch (index) {
            case 0:
            case 5:
                this.mGDTPlaqueVideoAgent.showAd(adRequest, adHost);
                return;
            case 1:
                // The banner handler attaches rather than shows, receiving both the request and
                // the host.
                this.mGDTBannerAgent.attachAd(adRequest, adHost);
                return;
            case 2:
                this.mGDTPlaqueAgent.showAd(adRequest, adHost);
                return;
            case 3:
                SplashAdManager.getInstance().showAd(adRequest, adHost);
                return;
            case 4:
            case 6:
                this.mGDTVideoAgent.show(adRequest, adHost);
                return;
            default:
                return;
        }
    }

    @Override
    public void openSplash(String appId, String positionId, String extraParam, String splashKind) {
        // equals is called on splashKind itself, so a null kind throws. A matching kind goes to
        // SplashAdManager.fetchSplash, and any other value falls through to
        // SplashAdManager2.loadAd with the same three arguments.
        if (splashKind.equals(NativeStringDecoder.decodeString(new byte[]{}, 207))) {
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 71), StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
            SplashAdManager.getInstance().fetchSplash(appId, positionId, extraParam);
            return;
        }
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 177), StringDecoder.decodeAndDecrypt(new byte[]{}, 27));
        // This manager's loading flag is one of the two values onBackPressed reads.
        SplashAdManager2.getInstance().loadAd(appId, positionId, extraParam);
    }
}
