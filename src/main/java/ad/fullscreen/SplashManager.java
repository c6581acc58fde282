/*
 * Shows a full-screen splash ad through the ad SDK and removes it when the ad ends. loadSplash
 * initializes the SDK, inflates and attaches the overlay layout if none exists, and puts a banner
 * view in the inner container. It then builds the request parameters and starts a SplashAd that
 * renders into that container. Each listener callback logs and reports an event tagged with the
 * slot ID. The dismiss, failure and landing-page-closed callbacks also call dismissSplash, which
 * posts the overlay's recycling and nulls the field, so the next loadSplash builds a fresh
 * overlay.
 */
package ad.fullscreen;

import app.crypt.strings.decode.StringDecoder;
import app.message.DimensionUtils;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.link.BannerConfig;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornerex.ads.BaiduAdapter;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

/**
 * 开屏广告管理器（百度开屏广告）
 */
public class SplashManager {

    // 开屏广告容器ViewGroup布局（用于代码创建开屏广告容器）
    public RelativeLayout mSplashContainer;
    // 开屏广告view树的顶层（开屏广告布局的父布局）
    public RelativeLayout mSplashOverLayout;

    // 开屏广告管理器单例对象
    public static SplashManager mSplashManager;
    // 构造函数，记录单例
    public SplashManager(){
        // Any construction, not only the one in getInstance, replaces the shared instance, because
        // the public constructor writes the static field itself.
        mSplashManager = this; // 获取唯一实例
    }

    /**
     * Static accessor the anonymous listener and Runnable use to read the overlay; it returns null
     * once dismissSplash has run.
     */
    public static RelativeLayout getOverlayView(SplashManager manager) {
        return manager.mSplashOverLayout;
    }

    /**
     * Static accessor for the inner container; dismissSplash never clears this field, so it keeps
     * the last container found.
     */
    public static RelativeLayout getSplashContainer(SplashManager manager) {
        return manager.mSplashContainer;
    }

    // 开屏广告管理器单例
    public static SplashManager getInstance(){
        // Lazy creation: the result of new is discarded because the constructor has already stored
        // itself in mSplashManager.
        if(mSplashManager == null){
            // 若不存在开屏广告管理器实例，则创建该单例对象
            new SplashManager();
        }
        return mSplashManager;
    }

    /**
     * 开屏广告显示主逻辑
     *
     * @param splashSlotId 开屏广告广告位ID
     * @param appId 百度应用ID
     * @param vendor 未使用
     */
    public void loadSplash(String splashSlotId, String appId, String vendor) {
        // Step1 初始化百度SDK
        new BDAdConfig.Builder()
                .putExtraParam(NativeStringDecoder.decodeString(new byte[]{}, 37),
                        NativeStringDecoder.decodeString(new byte[]{}, 91)
                )
                .putExtraParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 38),
                        NativeStringDecoder.decodeString(new byte[]{}, 10)
                )
                .setAppsid(appId)
                .build(AdManager.getInstance().getApplication())
                .init();
        // Step2 创建开屏广告
        if (mSplashOverLayout == null) {
            // 创建view树的顶层-开屏广告布局：qjq（用于全屏显示开屏广告）
            mSplashOverLayout = (RelativeLayout) View.inflate(AdManager.getInstance().getActivity(), R.layout.qjq, null); // 保存开屏广告布局
            // 开屏广告加载前，将该全屏开屏视图加入到开屏活动布局中（锚定手机整个屏幕）
            AdManager.getInstance().getContainer(NativeStringDecoder.decodeString(new byte[]{}, 111)).addView(mSplashOverLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 获取开屏广告容器ViewGroup
        mSplashContainer = (RelativeLayout) mSplashOverLayout.findViewById(R.id.nt_);
        // A banner view is added on every call, so if the overlay from an earlier call is still
        // attached, the same container holds one more banner view.
        mSplashContainer.addView(BannerConfig.getInstance().createBannerView(AdManager.getInstance().getActivity(), false));
        mSplashContainer.setVisibility(View.VISIBLE); // 容器可见
        // 给开屏布局设置可见性
        mSplashOverLayout.setVisibility(View.VISIBLE);
        // 设置普通开屏的RequestParameters类
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(1280)
                .setWidth(720)
                .addExtra(NativeStringDecoder.decodeString(new byte[]{}, 168), NativeStringDecoder.decodeString(new byte[]{}, 13))
                .addExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 255), StringDecoder.decodeAndDecrypt(new byte[]{}, 116))
                .addExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), NativeStringDecoder.decodeString(new byte[]{}, 210))
                .addExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 57), NativeStringDecoder.decodeString(new byte[]{}, 185))
                .build();
        // The listener captures splashSlotId so every reported event names the slot. loadAndShow
        // at the end of this statement both requests the ad and renders it into mSplashContainer,
        // which must already be found above.
        new SplashAd(AdManager.getInstance().getActivity(), splashSlotId, // 创建开屏广告
                requestParameters, // 设置RequestParameters类
                new SplashInteractionListener() {
                    // 开屏广告请求成功并加载出物料时回调
                    @Override
                    public void onADLoaded() {
                        // Only logs and reports; the container and overlay were made visible
                        // before the request, so nothing changes on screen here.
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
                        // 上报统计事件
                        AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 221), AdRequest.SplashLogTag.LOADED_TAG, splashSlotId);
                    }

                    // 广告展示的回调
                    @Override
                    public void onAdPresent() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
                        // 上报统计事件
                        AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), AdRequest.SplashLogTag.EXPOSE_TAG, splashSlotId);
                        // Sets the container visible again when the ad is presented; the field is
                        // still set from loadSplash, so this does not hit null.
                        getSplashContainer(SplashManager.this).setVisibility(View.VISIBLE);
                    }

                    // 广告曝光的回调
                    @Override
                    public void onAdExposed() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
                        // 上报统计事件
                        AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 27), AdRequest.SplashLogTag.EXPOSE_TAG, splashSlotId);
                    }

                    // Ad finished normally: the dismissal is reported with DISMISS_TAG before the
                    // overlay is removed.
                    @Override
                    public void onAdDismissed() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 248));
                        // 上报统计事件
                        AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 18), AdRequest.SplashLogTag.DISMISS_TAG, splashSlotId);
                        // Without this call the full-screen overlay would stay attached after the
                        // ad ends.
                        dismissSplash();
                    }

                    // The error text goes only into the log message; the reported event carries
                    // the slot ID and FAILED_TAG but not the error.
                    @Override
                    public void onAdFailed(String error) {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 244) + error);
                        // 上报统计事件
                        AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 112), AdRequest.SplashLogTag.FAILED_TAG, splashSlotId);
                        // A failed load also removes the overlay, so the overlay is not left on
                        // screen when no ad will show.
                        dismissSplash();
                    }

                    // 成功并存入cache的回调
                    @Override
                    public void onAdCacheSuccess() {
                    }

                    // Both cache callbacks are empty: no log entry and no reported event.
                    @Override
                    public void onAdCacheFailed() {
                    }

                    // 被点击的回调
                    @Override
                    public void onAdClick() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
                        // 上报统计事件
                        AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 142), AdRequest.SplashLogTag.CLICK_TAG, splashSlotId);
                    }

                    // 用户跳过开屏时的回调
                    @Override
                    public void onAdSkip() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 82));
                        // 上报统计事件
                        AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 114), AdRequest.SplashLogTag.DISMISS_TAG, splashSlotId);
                    }

                    // 落地页关闭时的回调
                    @Override
                    public void onLpClosed() {
                        // Log接口调用 打印Log内容
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 118));
                        // 上报统计事件
                        AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 11), AdRequest.SplashLogTag.DISMISS_TAG, splashSlotId);
                        // Closing the landing page removes the overlay too, while onAdSkip above
                        // only logs and reports DISMISS_TAG without calling dismissSplash.
                        dismissSplash();
                    }
                }
        ).loadAndShow(mSplashContainer);
    }


    /**
     * 移除开屏广告布局
     */
    public void dismissSplash() {
        // The removal is queued through MainHandler.post rather than run inline, so it happens
        // after the calling callback returns.
        MainHandler.post(
          // 从view树中删除开屏布局（用于开屏广告全屏显示）
          new Runnable() {
            @Override
            public void run() {
                // 回收开屏广告布局
                if(getOverlayView(SplashManager.this) != null){
                    // The null check makes repeated calls harmless: if both onAdDismissed and
                    // onLpClosed fire, the second Runnable finds null and does nothing.
                    DimensionUtils.AdViewRecycler.recycle(getOverlayView(SplashManager.this));
                    // Clearing the field makes the next loadSplash inflate and attach a new
                    // overlay instead of reusing the recycled one.
                    mSplashOverLayout = null;
                }
            }
          }
        );
    }
}
