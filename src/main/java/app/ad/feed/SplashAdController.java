/*
 * Loads, caches and displays full-screen splash ads through the CSJ splash SDK on behalf of
 * AdRequest objects, keyed by request id. loadAd builds an AdSlot from the request's code id, the
 * screen size and optional JSON config, then asks the SDK for a splash ad. When rendering succeeds
 * the ad is cached in splashAds and the request is told it loaded; bidding requests also get a
 * price and a win/loss callback. openAd later takes the cached ad and has renderSplash inflate a
 * root layout into the host, and bindSplashAd attaches the ad view and listener. removeSplash
 * detaches the view on the main thread, so loadAd must finish for a request id before openAd can
 * show anything.
 */
package app.ad.feed;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.IntPair;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.calvidex.headline.HeadlineAdapter;
import com.gallaren.treasure.R;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one splash on screen at a time: splashRoot, splashContainer, currentRequest and shown
 * describe whichever ad renderSplash placed last.
 */
public class SplashAdController extends SplashStub {
    /**
     * Listener callbacks act on this field rather than on the request they were bound for, so a
     * later renderSplash redirects show, click, close and timeout handling to the newer request.
     */
    public AdRequest currentRequest = null;
    /**
     * Set by every constructor call, so the most recently built controller becomes the shared one.
     */
    public static SplashAdController instance;
    public RelativeLayout splashRoot = null;
    public FrameLayout splashContainer;
    /**
     * Set to true by renderSplash and back to false by removeSplash; nothing in this class reads
     * it.
     */
    public boolean isLoading = false;
    /**
     * Counts bidding loads that skipped the prime-rit settings; reset to 0 whenever they are
     * applied.
     */
    public int retryCount;
    /**
     * Fixed to the code id of the first request that arrives with the toggle set to 1, and reused
     * for every later load.
     */
    public String primeRit;
    public String adSource = "";

    /**
     * 广告是否已展示(true:已展示)
     */
    public boolean shown = false;

    /**
     * 为 false 时，展示 6 秒后自动移除开屏
     */
    public boolean closeOnTimeout = true;

    /**
     * Maps a request id to the root view inserted for it, so removeSplash can detach the right
     * view even after splashRoot has moved on.
     */
    public SparseArray<ViewGroup> containerViews = new SparseArray<ViewGroup>();

    /**
     * Rendered ads waiting to be shown; an entry leaves when openAd shows it, when a bid is lost,
     * or when clearTimeOutAd drops it.
     */
    public SparseArray<CSJSplashAd> splashAds = new SparseArray<CSJSplashAd>();

    public SplashAdController(){
        new SparseArray<>();
        instance = this;
    }

    /**
     * Lazily creates the shared controller on first use when none has been constructed yet.
     */
    public static SplashAdController getInstance(){
        if (instance == null){
            instance = new SplashAdController();
        }
        return instance;
    }

    @Override
    public void closeAd(AdRequest adRequest) {
        // The view removal is only posted to the main thread, while the request is destroyed right
        // away, before that removal runs.
        getInstance().removeSplash(adRequest);
        adRequest.destroy();
    }

    @Override
    public void openAd(final AdRequest adRequest, AdHost adHost) {
        // Without a host activity there is nowhere to attach the splash, so the request is failed
        // immediately.
        if (null == adHost || null == adHost.getActivity()){
            LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 158));
            adRequest.notifyError( "", StringDecoder.decode(new byte[]{}, 97));
            return;
        }
        // A null here means the ad never rendered, was already shown, or was dropped after a loss
        // or timeout; in that case openAd does nothing and reports no error.
        CSJSplashAd splashAd = splashAds.get(adRequest.getId());
        if (adRequest.isBidding() && splashAd != null  ){
            // Reports the win to the SDK with the ad's own price from its media extra info, passed
            // through randomDownScale first.
            splashAd.win((double) AdConfigManager.randomDownScale((Integer) splashAd.getMediaExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 17))));
        }
        if (splashAd != null){
            getInstance().renderSplash(adHost, splashAd,adRequest);
            // Removing the cache entry after rendering means each loaded ad can be shown only
            // once.
            splashAds.remove(adRequest.getId());
        }
    }

    public void removeSplash(final AdRequest adRequest) {
        // Posted to the main thread because it detaches views; callers may arrive from SDK
        // callbacks or delayed runnables.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup splashContainer = containerViews.get(adRequest.getId());
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 190) + (splashContainer == null));
                if (splashContainer != null){
                    ViewGroup parent = (ViewGroup)splashContainer.getParent();
                    if (null != parent){
                        parent.removeView(splashContainer);
                    }
                    containerViews.remove(adRequest.getId());
                }

                isLoading = false;

                if (adRequest != null) {
                    // onClose is sent only if the ad actually reached onSplashAdShow, so an ad
                    // removed before display never reports a close.
                    if (shown) {
                        adRequest.onClose();
                    }
                    adRequest.destroy();
                }

                // Cleared last so the next splash starts from the not-shown state.
                shown = false;
            }
        });
    }

    public void renderSplash(final AdHost adHost, final CSJSplashAd csjSplashAd,AdRequest adRequest){
        // Only one splash can be attached: any previous root is detached and its request destroyed
        // before the new one replaces it.
        if (null != splashRoot){
            ViewGroup parent = (ViewGroup)splashRoot.getParent();
            if (null != parent){
                parent.removeView(splashRoot);
            }

            splashRoot = null;
            if(currentRequest != null){
                currentRequest.destroy();
            }
        }
        isLoading = true;
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 52));
        currentRequest = adRequest;
        // Reset before binding so the 6-second timeout and the close check in removeSplash apply
        // to the new ad, not the old one.
        shown = false;
        splashRoot = (RelativeLayout) View.inflate(AdManager.getInstance().getApplication(), R.layout.wbv, null);
        adHost.addView(splashRoot,NativeStringDecoder.decode(new byte[]{}, 21));
        splashContainer = (FrameLayout)splashRoot.findViewById(R.id.nt_);

        splashRoot.setVisibility(View.VISIBLE);
        splashContainer.setVisibility(View.VISIBLE);
        // Recorded after currentRequest is assigned, keyed by the new request's id, so
        // removeSplash can find this root later.
        containerViews.put(currentRequest.getId(), splashRoot);

        bindSplashAd(csjSplashAd);
    }

    public final void bindSplashAd(final CSJSplashAd csjSplashAd){
        // Both the ad and the inflated root are required; without renderSplash having run first,
        // nothing is attached.
        if (csjSplashAd == null || splashRoot == null){
            LogUtil.logDebugMessage(HeadlineAdapter.TAG,NativeStringDecoder.decode(new byte[]{}, 194) + (csjSplashAd == null) + (splashRoot == null));
            return;
        }
        //获取SplashView
        View splashView = csjSplashAd.getSplashView();
        // Clears any earlier ad view so the container holds exactly one splash view.
        splashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        splashContainer.addView(splashView);

        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 40));
                shown = true;
                if (currentRequest != null) {
                    currentRequest.onShow();
                    Inspent.tjShowEvent(currentRequest);

                    // The check runs when the timer fires and reads currentRequest at that moment,
                    // so if another splash replaced this one within the 6 seconds, the newer one
                    // is removed instead.
                    MainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (shown && !closeOnTimeout) {
                                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 157));
                                removeSplash(currentRequest);
                            }
                        }
                    }, 6000L);
                } else {
                    // With no current request the show is only logged as an event tagged with
                    // adSource.
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 184), AdRequest.SplashLogTag.showTag, adSource);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 225));
                if (currentRequest != null) {
                    currentRequest.onClick();
                } else {
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 243), AdRequest.SplashLogTag.clickTag, adSource);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int i) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 158));
                if (currentRequest != null) {
                    currentRequest.onClose();
                    removeSplash(currentRequest);
                }
            }
            });
    }

    @Override
    public void loadAd(final AdRequest adRequest) {
        // Width and height are used in pixels; the same values go to setImageAcceptedSize below.
        IntPair pair = DeviceInfoUtil.getScreenSizeCompat(ActivityProvider.getActivity());
        int width = pair.getFirst();
        int height = pair.getSecond();
        ScreenUtils2.pxToDp(ActivityProvider.getActivity(), height);
        ScreenUtils2.pxToDp(ActivityProvider.getActivity(),width);
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                //此参数设置是在加载原生广告时候，设置是以SurfaceView渲染广告还是以TextureView渲染广告
                .setUseSurfaceView(false)
                .setMuted(true)
                .setSplashShakeButton(true)
                .build();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.getCodeId())
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                //支持 DeepLink
                .setSupportDeepLink(true);

        // The config value is parsed as JSON; if it is empty, malformed or lacks the toggle key,
        // the whole block is skipped and the slot is built without prime rit or load sequence.
        String bidExpires = adRequest.getConfigValue(StringDecoder.decode(new byte[]{}, 224));
        if (!TextUtils.isEmpty(bidExpires)) {
            JSONObject bidObj = null;
            try {
                bidObj = new JSONObject(bidExpires);
                int toggle = bidObj.getInt(StringDecoder.decode(new byte[]{}, 250));

                int loadCount = 0;
                try {
                    // The load count is optional; when it is missing it stays 0, which means the
                    // prime-rit settings are applied on every load.
                    loadCount = bidObj.getInt(StringDecoder.decode(new byte[]{}, 95));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (toggle == 1) {
                    if (primeRit == null) {
                        primeRit = adRequest.getCodeId();
                    }

                    // With loadCount 3 and a bidding request: retryCount 0 gives 1<3, so it
                    // becomes 1 and is skipped; next 2<3 makes it 2 and is skipped; next 3<3
                    // fails, so the settings are applied and retryCount returns to 0. Thus every
                    // third bidding load carries them, and non-bidding loads always do.
                    if (loadCount != 0 && adRequest.isBidding() && (retryCount + 1) < loadCount) {
                        retryCount++;
                    } else {
                        if (adRequest.isBidding()) {
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, adRequest.getCodeId() + NativeStringDecoder.decode(new byte[]{}, 114) + loadCount);
                        }

                        builder.setPrimeRit(primeRit);
                        int adloadSeq = 0;
                        String adLoadSeqString = adRequest.getConfigValue(StringDecoder.decode(new byte[]{}, 207));
                        // An empty value gives load sequence 0.
                        adloadSeq = TextUtils.isEmpty(adLoadSeqString) ? 0 : Integer.valueOf(adLoadSeqString);
                        builder.setAdloadSeq(adloadSeq);
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 201) + primeRit + StringDecoder.decode(new byte[]{}, 147) + adRequest.getConfigValue(StringDecoder.decode(new byte[]{}, 231)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = builder.build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication()).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 69) + csjAdError.getCode() + StringDecoder.decode(new byte[]{}, 165) + csjAdError.getMsg());
                adRequest.reportError(String.valueOf(csjAdError.getCode()), csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 115) + adRequest.getId());
                if (ad != null){
                    // Cached before onLoaded is called so that openAd can find the ad as soon as
                    // the request is reported loaded.
                    splashAds.put(adRequest.getId(), ad);
                    if (ad!= null && ad.getMediaExtraInfo()!= null && !TextUtils.isEmpty((String)ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 173)))){
                        String adnName = (String) ad.getMediaExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 103));
                        adRequest.putExtra(NativeStringDecoder.decode(new byte[]{}, 28),adnName);
                    }
                } else {
                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 135));
                    adRequest.reportError(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 14));
                    return;
                }

                adRequest.onLoaded();
                // The reported price comes from the ad's media extra info for bidding requests,
                // and from the request's configured bid price otherwise.
                Inspent.tjEvent(adRequest, adRequest.isBidding() ? "" + ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 44)) : "" + adRequest.getBidPrice());

                if (adRequest.isBidding()){
                    if (ad != null){
                        // The bidding outcome arrives later through this callback: a win only
                        // marks the request reported, while a loss tells the SDK the upscaled
                        // price and drops the cached ad.
                        adRequest.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onWin() {
                                adRequest.markReported();
                                LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 175) + adRequest.getId());
                            }

                            @Override
                            public void onFail() {
                                if (null != splashAds.get(adRequest.getId())){
                                    splashAds.get(adRequest.getId()).loss((double) AdConfigManager.randomUpScale((Integer) splashAds.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 20))), NativeStringDecoder.decode(new byte[]{}, 205), null);
                                }
                                splashAds.remove(adRequest.getId());
                            }
                        });
                        // A bidding ad without a price in its extra info cannot enter the auction,
                        // so the request is failed instead.
                        if (ad.getMediaExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 32)) != null) {
                            adRequest.setPrice((Integer) ad.getMediaExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 81)));
                        } else {
                            adRequest.reportError("",NativeStringDecoder.decode(new byte[]{}, 167));
                        }
                    } else {
                        adRequest.reportError("",NativeStringDecoder.decode(new byte[]{}, 19));
                    }
                } else {
                    // Non-bidding requests have no auction to wait for, so they are marked
                    // reported right away.
                    adRequest.markReported();
                    LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 156) + adRequest.getId());
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                adRequest.reportError("",NativeStringDecoder.decode(new byte[]{}, 27));
            }
        }, 5000);
    }

    /**
     * Called when a loaded ad was not used in time: bidding ads first report a loss with a
     * randomUpScale price, and every request's cache entry is dropped so a later openAd shows
     * nothing.
     */
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        if (adRequest.isBidding() && splashAds.get(adRequest.getId()) != null){
            splashAds.get(adRequest.getId()).loss((double) AdConfigManager.randomUpScale((Integer) splashAds.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 174))), NativeStringDecoder.decode(new byte[]{}, 57), null );
        }
        splashAds.remove(adRequest.getId());
    }
}
