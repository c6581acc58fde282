/*
 * Abstract FrameLayout base that holds one ad's data and request, and leaves rendering, loading
 * and resource binding to subclasses. The constructor takes the request out of the supplied
 * NativeAdData and calls onAdLoaded, but only when both are non-null. showAd renders through
 * renderAd only when a request exists and the view has no parent. closeAd cancels animation and
 * clears children and overlays on every call. On a manual close it also notifies the listener,
 * cancels or logs and then releases the request, destroys the ad model and drops references.
 * onClick may schedule a delayed release of the current ad type, depending on the device id, the
 * request extras and remote config.
 */
package ad.view.base;

import ad.crypt.strings.codec.impl.StringDecoder;
import ad.banner.view.AdHost;
import ad.sdk.core.model.AdRequest;
import ad.banner.view.NativeProxy;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import ad.sdk.support.common.recycle.AdViewRecycler;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.init.lifecycle.SdkManager;
import app.link.RemoteConfig;
import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告展示基类
 * <b>特殊说明 :</b> <br>
 * 管理各种类型广告显示的逻辑
 */
public abstract class BaseAdView extends FrameLayout implements AdViewContract {

    /**
     * 关闭类型标记
     */
    private static final int CLOSE_MANUAL = 1;
    /**
     * Taken from the ad data in the constructor. showAd needs it non-null, and a manual close
     * cancels or logs it, releases it and sets it to null.
     */
    public AdRequest adSession;
    /**
     * 当前执行的动画
     */
    public Animator animator;
    /**
     * 广告实体类
     */
    public NativeAdData adModel;
    /**
     * Cleared on a manual close; nothing else in this class reads or writes it.
     */
    public AdViewHolder.Builder adContainer1;
    /**
     * Only one listener is held; it is notified on a manual close and then dropped.
     */
    public CloseListener closeListener;
    /**
     * Emptied on every closeAd call, whatever the close type.
     */
    public List<View> overlayViews = new ArrayList<>();
    /**
     * 广告队列
     */
    public List<AdRequest> adItems;
    public boolean closed;
    public List<NativeAdData> adList;
    /**
     * closeAd clears this reference only if the bitmap is not yet recycled.
     */
    public Bitmap bitmap;

    /**
     * 在代码中新建view时调用
     */
    public BaseAdView(@NonNull Context context, NativeAdData adModel) {
        // Passes no attributes and a default style of 0, so every constructor ends in the same
        // initialisation.
        this(context, null, adModel);
    }

    /**
     * The Constructor override.
     */
    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdData adModel) {
        this(context, attrs, 0, adModel);

    }

    /**
     * The Constructor override.
     */
    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, NativeAdData adModel) {
        super(context, attrs, defStyle);

        // Stored even when it or its request is null, but adSession and onAdLoaded need both to be
        // present.
        this.adModel = adModel;

        // Example: an ad whose getAdRequest() returns null leaves adSession null, so a later
        // showAd logs and returns without rendering.
        if (adModel != null && adModel.getAdRequest() != null) {
            this.adModel = adModel;
            // Set before the callback so onAdLoaded can read the request. The callback runs before
            // any subclass field initialisers or constructor body.
            adSession = adModel.getAdRequest();

            // 广告数据就绪回调
            onAdLoaded();
        }

    }

    /**
     * 各种广告类型的资源加载完成时 , 以什么面貌展示给用户
     */
    public abstract void renderAd(AdHost adHost);

    /**
     * 取广告类型
     */
    public abstract String getAdType();

    /**
     * 加载广告内容
     *
     * @param adHost 广告宿主
     * @param url    广告地址
     */
    public abstract void loadAd(AdHost adHost, String url);

    /**
     * 检查广告准备情况
     *
     * @return 是否准备就绪
     */
    public abstract boolean isAdReady();

    /**
     * 注册view holder
     */
    public abstract void registerView(AdViewHolder holder);

    /**
     * 广告数据就绪后回调
     */
    public abstract void onAdLoaded();

    public abstract void setAdResources(AdHost adHost);

    /**
     * 设置广告图片素材
     */
    public abstract void setImageViewParams(Bitmap bitmap);

    /**
     * 设置广告视频素材
     */
    public abstract void setMediaViewParams(View mediaView);

    @Override
    public void setOnCloseListener(CloseListener listener) {
        // Replaces any earlier listener.
        closeListener = listener;
    }

    @Override
    public void closeAd() {
        // The no-argument form always counts as a manual close, so it runs the full teardown,
        // including notifying the listener and releasing the request.
        closeAd(CLOSE_MANUAL);
    }

    /**
     * 关闭广告, closeType 为 CLOSE_MANUAL 时通知监听并释放资源
     */
    public void closeAd(int closeType) {

        // Each teardown stage has its own try/catch, so a failure in one, such as cancelling the
        // animator, still lets the later stages run.
        try {
            if (animator != null) {
                animator.cancel();
                // Nulled so that a second closeAd skips cancelling.
                animator = null;
            }
        } catch (Exception e) {
            LogUtil.logDebugError(NativeStringDecoder.decodeString(new byte[]{}, 190), NativeStringDecoder.decodeString(new byte[]{}, 16), e);
        }

        try {
            // Children are removed first, then the view is handed to AdViewRecycler, then the
            // overlay references are dropped.
            removeAllViews();
            AdViewRecycler.recycle(this);
            overlayViews.clear();
        } catch (Exception e) {
            LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[]{}, 175), NativeStringDecoder.decodeString(new byte[]{}, 251), e);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }

        // Any other close type stops here: views are cleared, but the listener, request and ad
        // model stay, so a later manual close can still release them.
        if (CLOSE_MANUAL == closeType) {
            try {
                if (closeListener != null) {
                    // Notified before the request and model are released, while this view still
                    // holds them.
                    closeListener.onClose();
                }

                // 销毁session
                if (adSession != null) {
                    // A request type of -1 is not cancelled; instead three events (CLOSE, SKIP,
                    // TIMEOUT) are logged with parameters and the source read from the request.
                    // Every other type is cancelled.
                    if (adSession.getType() != -1) {
                        adSession.cancel();
                    } else {
                        AdRequest.logEvent(adSession.getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 172)), AdRequest.SplashLogTag.CLOSE, adSession.getSource());
                        AdRequest.logEvent(adSession.getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 39)), AdRequest.SplashLogTag.SKIP, adSession.getSource());
                        AdRequest.logEvent(adSession.getParam(NativeStringDecoder.decodeString(new byte[]{}, 41)), AdRequest.SplashLogTag.TIMEOUT, adSession.getSource());
                    }
                    // Reached in both branches.
                    adSession.release();
                }
            } catch (Exception e) {
                LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[]{}, 174), NativeStringDecoder.decodeString(new byte[]{}, 198), e);
            }

            try {
                if (adModel != null) {
                    adModel.destroy();
                    // Nulled so that a repeated manual close does not destroy the model again.
                    adModel = null;
                }
                closeListener = null;
                adContainer1 = null;
                // With adSession null, a later showAd logs and returns, and a delayed release
                // already scheduled by onClick does nothing.
                adSession = null;
            } catch (Exception e) {
                LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[]{}, 104), NativeStringDecoder.decodeString(new byte[]{}, 148), e);
            }
        }
    }

    @Override
    public void onClick() {
        try {
            // After a manual close adSession is null, so getExtras throws and the outer catch ends
            // the click with only a stack trace.
            String oaid = DeviceInfo.getOaid();

            // Becomes true only when the extras map holds a fixed key whose value equals a fixed
            // string.
            boolean isReportAd = false;
            ArrayMap<String, String> extras = adSession.getExtras();
            if (extras != null && extras.size() > 0) {
                if (TextUtils.equals(extras.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 59)), NativeStringDecoder.decodeString(new byte[]{}, 187))) {
                    isReportAd = true;
                }
            }

            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 19), StringDecoder.decodeAndDecrypt(new byte[]{}, 230) + isReportAd);

            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 205), StringDecoder.decodeAndDecrypt(new byte[]{}, 159) + oaid);

            // Release is scheduled by default. It is turned off only when the device id is
            // non-empty, contains a fixed substring and the request is not flagged by its extras.
            // Remote config can then turn it back on.
            boolean isOpenLimitReportTime = true;
            if (!TextUtils.isEmpty(oaid) && oaid.contains(NativeStringDecoder.decodeString(new byte[]{}, 33)) && !isReportAd) {
                isOpenLimitReportTime = false;

                RemoteConfig remoteConfig = SdkManager.getInstance().getRemoteConfig();
                if (remoteConfig != null) {
                    String configData = remoteConfig.getConfigData();
                    if (!TextUtils.isEmpty(configData)) {
                        // Malformed config makes the JSONObject constructor throw; the outer catch
                        // then ends onClick with no release scheduled.
                        JSONObject jsonObject = new JSONObject(configData);

                        // optInt gives 0 when the key is absent or not numeric. Example: a flag of
                        // 1 restores the release, while 0 or a missing key leaves it off.
                        int limitReportTimeOpeFlag = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 212));
                        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 126), NativeStringDecoder.decodeString(new byte[]{}, 47) + limitReportTimeOpeFlag);

                        if (limitReportTimeOpeFlag == 1) {
                            isOpenLimitReportTime = true;
                        }
                    }
                }
            }

            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 21), StringDecoder.decodeAndDecrypt(new byte[]{}, 81) + isOpenLimitReportTime);

            // 延迟释放当前类型的广告
            if (isOpenLimitReportTime) {
                // Runs on the main handler 500 ms later and reads adSession at that moment, not at
                // click time, so a manual close in between skips the release.
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adSession != null) {
                                // Releases by the request's type rather than by this particular
                                // request.
                                NativeProxy.getInstance().releaseItem(adSession.getType());
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), StringDecoder.decodeAndDecrypt(new byte[]{}, 169) + throwable);
                        }
                    }
                }, 500);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only forwards to FrameLayout; detaching neither closes the ad nor releases anything.
        super.onDetachedFromWindow();
    }

    @Override
    public void showAd(AdHost adHost) {

        // No request means the constructor had no usable ad data or the view has been manually
        // closed; nothing is rendered.
        if (adSession == null) {
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 165), StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
            return;
        }

        // renderAd runs only while this view has no parent. Otherwise an error is reported on the
        // request and the call returns.
        if (getParent() != null) {
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 112), NativeStringDecoder.decodeString(new byte[]{}, 6) + this);
            adSession.reportError(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), NativeStringDecoder.decodeString(new byte[]{}, 28), "", "");
            return;
        }

        // Rendering is left entirely to the subclass, which receives the given host.
        renderAd(adHost);
    }
}
