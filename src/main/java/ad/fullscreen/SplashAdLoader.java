/*
 * Loads and shows splash ads through the ad SDK's SplashAd, keeping each loaded ad under its
 * AdRequest id until it is shown. loadSplash builds an ad, caches it and starts loading; the
 * shared listener then reports fill, bid price or failure to loadSlot. showSplash takes the cached
 * ad out, confirms a bid win when the ad has an eCPM, inflates a container into the host page and
 * shows the ad in it. Close, skip and landing-page-close callbacks report to showSlot and tear the
 * view down through destroySplash.
 */
package ad.fullscreen;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.milaria.ads.AdConfigManager;
import ad.crypt.strings.codec.impl.StringDecoder;
import app.message.DimensionUtils;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.gallaren.treasure.R;
import com.lornerex.ads.BaiduAdapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.SoftReference;

public class SplashAdLoader extends BiddingHelper {
    public ViewGroup adContainer, adView = new SoftReference<>(adContainer).get();
    /**
     * Holds ads that are loaded but not yet shown, keyed by AdRequest.getId(). An entry leaves the
     * cache when it is shown or when its load fails.
     */
    public SparseArray<SplashAd> adCache = new SparseArray<>();
    public SplashAd splashAd;

    /**
     * Load-phase callbacks report to loadSlot and display-phase callbacks to showSlot. Each holds
     * only the most recent request, so overlapping loads all report to whichever slot was set
     * last.
     */
    public AdRequest loadSlot =null, showSlot;

    /**
     * One listener is shared by every SplashAd this loader creates, so it tells ads apart only
     * through loadSlot and showSlot.
     */
    public SplashInteractionListener adListener = new SplashInteractionListener() {

        @Override
        public void onADLoaded() {//广告拉取成功
            // Load callbacks that arrive before any loadSplash call are ignored.
            if(loadSlot!=null) {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 218));
                loadSlot.markLoaded();
                // A bidding slot does not succeed yet: it gets a callback, and only onWin marks it
                // successful, while onFail passes the cache and slot to handleBiddingFailure.
                if(loadSlot.isBidding()){//竞价广告，请求bidding
                    SplashAd s = adCache.get(loadSlot.getId());
                    loadSlot.setBidCallback(new AdRequest.BidCallback() {
                        @Override
                        public void onWin() {
                            loadSlot.notifySuccess();
                        }

                        @Override
                        public void onFail() {
                            handleBiddingFailure(adCache,loadSlot);
                        }
                    });
                    // With no cached ad or an empty eCPM the bid fails at once. Otherwise the eCPM
                    // string becomes the slot's price, so "350" gives a price of 350.
                    if(s==null||TextUtils.isEmpty(s.getECPMLevel())){
                        loadSlot.notifyBidFailed("",StringDecoder.decodeAndDecrypt(new byte[]{}, 12));
                    }else{
                        int ecpm =Integer.parseInt(s.getECPMLevel());
                        Inspent.tjEvent(loadSlot, ecpm + "");
                        loadSlot.setPrice(ecpm);
                    }
               }else{
                    // A non-bidding slot reports its floor price and succeeds at once.
                    Inspent.tjEvent(loadSlot, loadSlot.getFloorPrice() + "");
                    loadSlot.notifySuccess();
                }
            }
        }

        @Override
        public void onAdPresent() {//广告成功展示
            LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
            showSlot.notifyShown();
            Inspent.tjShowEvent(showSlot);
        }

        @Override
        public void onAdClick() {//广告被点击
            LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
            if(showSlot!=null)
            showSlot.onClick();
        }

        @Override
        public void onAdDismissed() {//广告消失
            LogUtil.logDebugMessage(BaiduAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 129));
            if(showSlot!=null)
            showSlot.onClose();
            destroySplash();
        }

        @Override
        public void onAdFailed(String reason) {//广告填充失败
            LogUtil.logDebugMessage(BaiduAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 68)+ reason);
            if(loadSlot!=null) {
                // The failed ad is dropped, so a later showSplash for this id finds nothing and
                // reports failure.
                adCache.remove(loadSlot.getId());
                loadSlot.reportFailure(NativeStringDecoder.decodeString(new byte[]{}, 141),
                        NativeStringDecoder.decodeString(new byte[]{}, 199),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 7), reason);
            }
        }

        @Override
        public void onLpClosed() {//LadingPage页面关闭
            LogUtil.logDebugMessage(BaiduAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 224));
            if(showSlot!=null)
            showSlot.onClose();
            destroySplash();
        }

        @Override
        public void onAdSkip() {//点击跳过按钮
            LogUtil.logDebugMessage(BaiduAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 50));
            if(showSlot!=null)
            showSlot.onClose();
            destroySplash();
        }

        @Override
        public void onAdCacheFailed() {//广告缓存失败
            LogUtil.logDebugMessage(BaiduAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
        }

        @Override
        public void onAdCacheSuccess() {//广告缓存成功
            LogUtil.logDebugMessage(BaiduAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 200));
        }

        @Override
        public void onAdExposed() {
           if(showSlot!=null)
            showSlot.onExposed();
        }
    };

    public void showSplash(AdRequest adSlot, AdHost adpage) {
        showSlot = adSlot;

        // With no host page or activity the slot fails and the cached ad is left in place.
        if (adpage == null || adpage.getActivity() == null) {
            LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
            adSlot.notifyFailed("", NativeStringDecoder.decodeString(new byte[]{}, 59));
            return;
        }
        // The ad is removed from the cache before it is shown, so each loaded ad can be shown at
        // most once.
        splashAd = adCache.get(adSlot.getId());
        adCache.remove(adSlot.getId());
        if(splashAd!=null) {
            // For a bidding slot with an eCPM, biddingSuccess is sent with a price from
            // AdConfigManager.randomDownScale applied to the parsed eCPM.
            if(adSlot.isBidding()&&!TextUtils.isEmpty(splashAd.getECPMLevel())
                    ){
                int i1 = Integer.parseInt(splashAd.getECPMLevel());
                splashAd.biddingSuccess(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 239),true, AdConfigManager.randomDownScale(i1)),null);
            }
            LogUtil.logDebugMessage(BaiduAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 224));
            // A fresh container is inflated for every show, and adView keeps it so destroySplash
            // can recycle it later.
            adView = (RelativeLayout) View.inflate(AdManager.getInstance().getApplication(), R.layout.qjq, null);
            adpage.addView(adView, StringDecoder.decodeAndDecrypt(new byte[]{}, 226));
            splashAd.show(adView);
        }
        else{
            LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 244));
            adSlot.notifyFailed("",StringDecoder.decodeAndDecrypt(new byte[]{}, 94));
        }
    }

    public void loadSplash(AdRequest adSlot) {
        loadSlot = adSlot;

        // The request asks for a fixed 720 by 1280 size.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(1280).setWidth(720)
                .addExtra(NativeStringDecoder.decodeString(new byte[]{}, 245), StringDecoder.decodeAndDecrypt(new byte[]{}, 74))
                .addExtra(NativeStringDecoder.decodeString(new byte[]{}, 224), StringDecoder.decodeAndDecrypt(new byte[]{}, 216))
                .addExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 67), NativeStringDecoder.decodeString(new byte[]{}, 39))
                .addExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 88),StringDecoder.decodeAndDecrypt(new byte[]{}, 69))
              .build();
        LogUtil.logDebugMessage(BaiduAdapter.TAG, adSlot.getCodeId() + StringDecoder.decodeAndDecrypt(new byte[]{}, 211) + (AdManager.getInstance().getApplication() == null));
        SplashAd s2 = new SplashAd(AdManager.getInstance().getApplication(), adSlot.getCodeId(), requestParameters, adListener);
        // The ad is cached before load() is called, so onADLoaded can find it by the request id.
        adCache.put(adSlot.getId(), s2);
        s2.load();
    }

    /**
     * Sends the slot down the same handleBiddingFailure path that a lost bid takes.
     */
    public void retryLoad(AdRequest adSlot){
       handleBiddingFailure(adCache,adSlot);
    }

    /**
     * The teardown is posted to the main thread. Nothing happens until a container has been
     * inflated. splashAd is set to null after destroy, so a later dismiss, skip or close callback
     * does not destroy the same ad again.
     */
    public void destroySplash() {
        MainHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                  if(splashAd!=null){
                      splashAd.destroy();
                      splashAd = null;
                  }
                  DimensionUtils.AdViewRecycler.recycle(adView);
                }
            }
        });
    }
}
