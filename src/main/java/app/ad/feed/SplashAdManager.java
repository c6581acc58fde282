/*
 * Shows a full-screen splash ad over the current activity and removes it afterwards. showSplash
 * records the slot id, finds or inflates a root layout, puts an optional banner view into its ad
 * container, and then calls loadSplashAd. loadSplashAd asks the ad SDK for a splash ad sized to
 * the screen. The SDK callbacks report events, place the rendered splash view into the container,
 * and call removeSplash on failure or close. The instance fields are state shared by those
 * callbacks, and one manager is kept in a static field.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calvidex.headline.HeadlineAdapter;
import com.gallaren.treasure.R;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.init.lifecycle.SdkManager;
import app.link.BannerConfig;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

public class SplashAdManager {

    /**
     * Every constructor call sets this, so it always points at the most recently created manager,
     * not only the one getInstance made.
     */
    public static SplashAdManager instance;

    /**
     * The load and render callbacks report events only while this is null, and removeSplash closes
     * and destroys it when it is set.
     */
    public AdRequest splashAd = null;
    public RelativeLayout splashRoot = null;
    public String slotId = "";
    /**
     * showSplash finds this inside splashRoot, and the rendered splash view replaces whatever it
     * holds.
     */
    public FrameLayout adContainer;

    /**
     * Only onSplashAdShow sets this to true, and removeSplash reads it to decide whether onClose
     * is sent before resetting it.
     */
    public boolean adShown = false;

    public boolean isSplashActive;
    public SplashAdManager() {
        instance = this;
    }

    /**
     * These static accessors read one field of the given manager, and the two setters also return
     * the value they stored.
     */
    public static String getSlotId(SplashAdManager splashAdManager) {
        return splashAdManager.slotId;
    }

    public static RelativeLayout getSplashRoot(SplashAdManager splashAdManager) {
        return splashAdManager.splashRoot;
    }

    public static boolean setAdShown(SplashAdManager splashAdManager, boolean shown) {
        splashAdManager.adShown = shown;
        return shown;
    }

    public static RelativeLayout setSplashRoot(SplashAdManager splashAdManager, RelativeLayout root) {
        splashAdManager.splashRoot = root;
        return root;
    }

    /**
     * Creates the instance on the first call and returns the stored one after that.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public static AdRequest getSplashAd(SplashAdManager splashAdManager) {
        return splashAdManager.splashAd;
    }

    public static boolean isAdShown(SplashAdManager splashAdManager) {
        return splashAdManager.adShown;
    }

    public static FrameLayout getAdContainer(SplashAdManager splashAdManager) {
        return splashAdManager.adContainer;
    }

    public void removeSplash() {
        // The teardown is posted as a Runnable through MainHandler, so it runs on that handler
        // rather than inside the callback that asked for it.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Detaches the root from whatever parent holds it, whether it was found in the
                // activity or added to an AdManager container. It then drops the reference so the
                // render callback stops attaching views.
                if (splashRoot != null) {
                    if (splashRoot.getParent() != null) {
                        ((ViewGroup) splashRoot.getParent()).removeView(splashRoot);
                    }
                    splashRoot = null;
                }
                isSplashActive = false;

                if (splashAd != null) {
                    // onClose is sent only if the show callback fired, but destroy runs either
                    // way.
                    if (adShown)
                        splashAd.onClose();
                    splashAd.destroy();
                }
                adShown = false;
            }
        });
    }

    /**
     * 拉取开屏广告
     */
    public final void loadSplashAd(String slotId, Activity activity) {

        // The request is sized from the full screen with 100 added to the height, so a 1080 by
        // 2340 screen asks for 1080 by 2440.
        int width = ScreenUtils2.getScreenWidth(AdManager.getInstance().getApplication());
        int height = ScreenUtils2.getScreenHeight(AdManager.getInstance().getApplication());

        ScreenUtils2.pxToDp(AdManager.getInstance().getApplication(), height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId)//广告位id
                .setImageAcceptedSize(width, height + 100)
                .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载还是实时加载
                .setSupportDeepLink(true)
                .build();


        LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeString(new byte[]{}, 191));
        // The loader is created from the activity passed in, which showSplash takes from
        // SdkManager's last activity.
        TTAdNative wfTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        wfTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 147) + error.getCode() + decodeString(new byte[]{}, 253) + error.getMsg());

                // A failure event is reported only while splashAd is null, and either way the
                // overlay is then removed so it does not stay on screen.
                if (splashAd == null) {
                    AdRequest.SplashLogTag error3 = AdRequest.SplashLogTag.loadFailTag;
                    String id = getSlotId(SplashAdManager.this);
                    AdRequest.reportEvent(decodeAndDecrypt(new byte[]{}, 102), error3, id);
                }

                removeSplash();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

                // A successful load only logs, because the view is placed once rendering succeeds.
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 124));

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 132) + error.getMsg() + decodeString(new byte[]{}, 171) + error.getCode());

                if (splashAd == null) {
                    AdRequest.SplashLogTag error2 = AdRequest.SplashLogTag.loadFailTag;
                    String id = getSlotId(SplashAdManager.this);
                    AdRequest.reportEvent(decodeAndDecrypt(new byte[]{}, 179), error2, id);
                }

                removeSplash();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 165) + ad.getInteractionType());

                // A render event is reported under the same null splashAd condition as the failure
                // paths.
                if (splashAd == null) {
                    AdRequest.SplashLogTag error1 = AdRequest.SplashLogTag.renderTag;
                    String id = getSlotId(SplashAdManager.this);
                    AdRequest.reportEvent(decodeString(new byte[]{}, 41), error1, id);
                }

                // The splash is attached only if removeSplash has not already cleared splashRoot,
                // and otherwise the log records which of the two values was null.
                if (ad != null && splashRoot != null) {
                    View view = ad.getSplashView();
                    // Clearing first removes the banner view added by showSplash, so only the
                    // splash view remains.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeString(new byte[]{}, 227));
                            // Marking the ad as shown makes a later removeSplash send onClose
                            // before destroy.
                            adShown = true;
                            AdRequest.SplashLogTag error1 = AdRequest.SplashLogTag.showTag;
                            String id = getSlotId(SplashAdManager.this);
                            AdRequest.reportEvent(decodeString(new byte[]{}, 22), error1, id);
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 216));
                            AdRequest.SplashLogTag error1 = AdRequest.SplashLogTag.clickTag;
                            String id = getSlotId(SplashAdManager.this);
                            AdRequest.reportEvent(decodeAndDecrypt(new byte[]{}, 210), error1, id);
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeString(new byte[]{}, 134));
                            // Any kind of close hands off to the shared teardown.
                            removeSplash();
                        }
                    });
                } else {
                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeString(new byte[]{}, 178) + (ad == null) + (splashRoot == null));
                }

            }
        }, 5000);

    }

    /**
     * SdkManager's last activity must be non-null here, since findViewById, inflate and the banner
     * view all use it.
     */
    public void showSplash(String slotId, String sessionId, String token) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeString(new byte[]{}, 104) + slotId + decodeAndDecrypt(new byte[]{}, 107) + sessionId + decodeAndDecrypt(new byte[]{}, 236) + token);

        this.slotId = slotId;
        adShown = false;

        //先观察有没有现成的layout
        splashRoot = SdkManager.getInstance().getLastActivity().findViewById(R.id.at1);

        // Reusing a root already in the activity avoids stacking a second overlay. A new one is
        // inflated only when none is found, and it is added at full size to a container from
        // AdManager.
        if (splashRoot == null) {//没有就新建
            //新建根布局的层
            splashRoot = (RelativeLayout)
                    View.inflate(SdkManager.getInstance().getLastActivity(), R.layout.wbv, null);

            ViewGroup container = AdManager.getInstance().getContainer(decodeString(new byte[]{}, 179));
            container.addView(splashRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        adContainer = splashRoot.findViewById(R.id.nt_);
        // When the config returns a banner view, it fills the container until a rendered splash
        // replaces it.
        View view = BannerConfig.getInstance().createBannerView(SdkManager.getInstance().getLastActivity(), false);
        if (view != null) {
            adContainer.addView(view);
        }
        adContainer.setVisibility(View.VISIBLE);
        // An empty click listener still makes the container clickable, so taps on it are consumed
        // and do not reach views beneath the overlay.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        splashRoot.setVisibility(View.VISIBLE);


        LogUtil.logDebugMessage(HeadlineAdapter.TAG, decodeAndDecrypt(new byte[]{}, 116));

        // Loading starts last because the render callback needs splashRoot and adContainer to be
        // in place already.
        loadSplashAd(slotId, SdkManager.getInstance().getLastActivity());

    }


}
