/*
 * Shows a full-screen native feed ad as an overlay on the current activity. loadAd inflates the
 * overlay into a container, checks the slot and app id, initializes the ad SDK and requests one
 * feed ad; the first image of that ad is downloaded and bound into the overlay's views. showAd is
 * a second entry point that binds an already-loaded ad and bitmap and also stores a result
 * listener. The countdown view doubles as the close button: when it finishes or is tapped it calls
 * onLoadResult, which reports to the listener (or logs a splash event when there is none) and then
 * releases the views. State lives on one shared instance: a non-null rootLayout blocks any second
 * inflate until release clears it.
 */
package app.ad.feed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.link.BannerConfig;
import app.init.lifecycle.SdkManager;
import app.image.cache.ImageLoader;
import app.asset.crypto.LogUtil;
import app.message.DimensionUtils.AdViewRecycler;
import app.crypt.strings.decode.StringDecoder;
import com.ads.init.CircleCountdownView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;
import com.calvidex.headline.HeadlineAdapter;

import java.util.List;

public class NativeAdOverlay {
    /**
     * Assigned by both getInstance and the constructor, so the most recently constructed object
     * becomes the shared one.
     */
    public static NativeAdOverlay instance;

    /**
     * Captured on each inflate. It picks the requested image size and decides whether a wide
     * bitmap gets the centered poster layout.
     */
    public boolean portrait;

    /**
     * Also acts as the close button. When it finishes counting, the overlay completes as a
     * success.
     */
    public CircleCountdownView countDownView = null;

    /**
     * Set after a successful inflate and when the SDK reports the ad shown, and cleared by
     * release. A tap on the countdown view reports this value as the result.
     */
    public boolean adLoaded = false;

    //底部容器
    public RelativeLayout contentContainer;
    public ImageView adMarkImage;
    //根布局
    public RelativeLayout rootLayout;
    //广告图像
    public ImageView bannerImage;
    //应用图标
    public ImageView appIconImage;
    public ImageView adIconImage;
    //应用名称
    public TextView appNameView;
    //海报图片
    public ImageView posterImage;
    public ImageView logoImage;
    /**
     * Slot id of the latest request. It tags the fallback splash events logged when no listener is
     * set.
     */
    public String codeId;
    //广告请求监听器
    public AdRequest listener = null;


    /**
     * Creates the shared instance on the first call. Later calls return that object until another
     * constructor call replaces it.
     */
    public static NativeAdOverlay getInstance() {
        if (instance == null) {
            instance = new NativeAdOverlay();
        }
        return instance;
    }

    public NativeAdOverlay() {
        instance = this;
    }

    //生成View 返回信息
    public final boolean inflateAdView(Activity activity, AdHost parent) {
        // A non-null root means an earlier overlay was never released. Returning false makes
        // loadAd stop and showAd report a failure.
        if (rootLayout != null) {
            //已经生成root布局
            return false;
        }

        portrait = !AdViewRecycler.isLandscape(activity);


        // Create root layout
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.overlay, null);

        // With a host, the root goes under that host with decoded layout params. Otherwise it
        // fills the container that AdManager supplies.
        if (parent != null) {
            parent.addView(rootLayout, StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        } else {
            AdManager.getInstance()
                    .getContainer(NativeStringDecoder.decodeString(new byte[]{}, 249))
                    .addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentContainer = rootLayout.findViewById(R.id.banner_container);
        //生成底部Banner
        View bannerView = BannerConfig.getInstance().createBannerView(SdkManager.getInstance().getLastActivity()
                , false);

        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 32) + (rootLayout == null) + StringDecoder.decodeAndDecrypt(new byte[]{}, 98) + (bannerView == null));
        // The bottom banner is added here but hidden again by bindAdContent once ad content is
        // bound.
        contentContainer.addView(bannerView);


        adMarkImage = rootLayout.findViewById(R.id.o37);

        adIconImage = rootLayout.findViewById(R.id.zv4);

        //倒计时按钮
        countDownView = rootLayout.findViewById(R.id.y5y);

        //广告图像
        bannerImage = rootLayout.findViewById(R.id.pss);

        //广告海报图像
        posterImage = rootLayout.findViewById(R.id.ptw);
        logoImage = rootLayout.findViewById(R.id.hc6);
        //应用图标
        appIconImage = rootLayout.findViewById(R.id.yem);
        //应用名称
        appNameView = rootLayout.findViewById(R.id.att);


        //初始化控件
        countDownView.setCountDownTimerListener(new CircleCountdownView.CountdownListener() {

            // A countdown that runs out is treated as a successful finish. onLoadResult then
            // notifies and tears the overlay down.
            @Override
            public void onFinish() {
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 85));
                onLoadResult(true);
            }


            @Override
            public void onStart() {
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 36));
            }


        });

        // Must run after countDownView is looked up, because the click listener is attached to
        // that view.
        setCloseListener();

        //开始倒计时
        countDownView.startCountdown();
        countDownView.bringToFront();
        // The timer is already running while these views are hidden. bindAdContent restarts it and
        // makes them visible, so the visible countdown starts with the ad.
        countDownView.setVisibility(View.INVISIBLE);
        adIconImage.setVisibility(View.INVISIBLE);
        adMarkImage.setVisibility(View.INVISIBLE);
        return true;
    }

    //开启广告加载
    public void loadAd(String codeId, String appId, String appName) {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 182), NativeStringDecoder.decodeString(new byte[]{}, 147));

        //如果生成View失败则不加载
        if (!inflateAdView(SdkManager.getInstance().getLastActivity()
                , null)) {
            return;
        }

        // Set before the slot check, so a close tap during loading reports success.
        adLoaded = true;
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 35) + appId + StringDecoder.decodeAndDecrypt(new byte[]{}, 226) + codeId);

        // When the slot is invalid, isValidSlot has already called onLoadResult(false), which
        // notified any listener and released the views. This branch then reports to the listener
        // again and returns before the SDK is touched.
        if (!isValidSlot(codeId, appId)) {
            if (listener != null) {
                listener.reportFailure("", NativeStringDecoder.decodeString(new byte[]{}, 6));
                listener.markLoaded();
            }

            return;
        }

        // The SDK is initialized with the app id before the request is made through TTAdSdk.
        SdkInitializer.getInstance().initSdk(appId);
        requestFeedAd(SdkManager.getInstance().getLastActivity()
                , codeId);

    }

    //清除广告资源
    public void release() {
        // Clearing rootLayout last is what lets the next inflateAdView run. The countdown timer is
        // cancelled along with the recycled views.
        adLoaded = false;
        AdViewRecycler.recycle(rootLayout);
        if (countDownView != null) countDownView.cancelTimer();
        rootLayout = null;
    }


    //广告结果
    public final void onLoadResult(boolean isSuccess) {
        // With a listener, exactly one of notifySuccess or reportFailure runs, followed by
        // markLoaded. Without one, a CLOSED event tagged with codeId is logged whether or not the
        // load succeeded. Every path ends in release.
        if (listener != null) {
            if (isSuccess) listener.notifySuccess();
            else listener.reportFailure("", "");
            listener.markLoaded();
        } else {
            AdRequest.reportSplashEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), AdRequest.SplashLogTag.CLOSED, codeId);
        }

        release();
    }


    /**
     * A null or empty id fails the check. As a side effect, the failure is reported through
     * onLoadResult(false), which also releases the overlay.
     */
    public final boolean isValidSlot(String codeId, String appId) {
        if (codeId == null || codeId.length() == 0 || appId == null || appId.length() == 0) {
            onLoadResult(false);
            return false;
        }
        return true;
    }

    public final void requestFeedAd(Activity activity, String codeId) {
        // Feed ad slot builder
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true);

        // Apply orientation-based size
        if (portrait) {
            // The accepted size follows orientation: portrait asks for 1080 wide by 1920 tall, and
            // landscape swaps the two.
            slotBuilder.setImageAcceptedSize(1080, 1920);
        } else {
            slotBuilder.setImageAcceptedSize(1920, 1080);
        }

        // Only one ad is requested; the callback uses just the first entry of the list.
        AdSlot adSlot = slotBuilder.setAdCount(1).build();

        // Stored before the request so that the callbacks' splash events carry this slot id.
        this.codeId = codeId;
        // Request feed ad
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String reason) {
                        // The numeric code is ignored. Only the reason is logged before the load
                        // is failed.
                        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 208) + reason);
                        onLoadResult(false);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> adList) {
                        // LOADED is logged as soon as the callback arrives, before the list is
                        // checked and even when a listener is set.
                        AdRequest.reportSplashEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), AdRequest.SplashLogTag.LOADED, codeId);

                        // A null list, an empty list or a null first ad ends the overlay as a
                        // failure.
                        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                            LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 180));
                            onLoadResult(false);
                            return;
                        }

                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
                        TTNativeAd splashAd = adList.get(0);
                        // When the first ad has no images or its first image has no URL, no result
                        // is reported here. The overlay stays up until the countdown finishes or
                        // is tapped.
                        if (splashAd.getImageList() != null && splashAd.getImageList().size() > 0) {
                            TTImage image = splashAd.getImageList().get(0);
                            if (image.getImageUrl() != null) {
                                renderAd(NativeAdOverlay.this, activity, splashAd);
                                // RENDERED is logged when the image download starts, not when the
                                // bitmap is bound, and only when no listener is set.
                                if (NativeAdOverlay.this.listener == null) {

                                    AdRequest.reportSplashEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 97), AdRequest.SplashLogTag.RENDERED, codeId);
                                }
                            }
                        }
                    }
                });
    }


    //获取广告图片
    public final void loadCoverImage(Activity activity, TTNativeAd splashAd) {
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 238));
        // requestFeedAd only calls this after checking that the image list is non-empty, so index
        // 0 exists.
        TTImage coverImage = splashAd.getImageList().get(0);
        String imageUrl = coverImage.getImageUrl();
        ImageLoader.sharedInstance().loadImage(activity, imageUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // The bitmap travels through showCoverAd into bindAdContent, which fills the
                // views.
                NativeAdOverlay.showCoverAd(NativeAdOverlay.this, activity, splashAd, bitmap);
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 251));
            }

            @Override
            public void onLoadFail(String url, String error) {
                LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 36));
                // A failed image download ends the overlay as a failure and releases it.
                onLoadResult(false);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the interaction callbacks pass in the
     * current field value through getListener.
     */
    public final void handleAdClick(AdRequest listener) {
        LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 238));
        if (listener != null) {
            listener.notifyClick();
        } else {
            AdRequest.reportSplashEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 21), AdRequest.SplashLogTag.CLICKED, codeId);
        }
    }

    public final void handleAdShow(AdRequest listener) {
        LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 161));
        // Marking the ad loaded here means a later close tap reports success.
        adLoaded = true;
        if (listener != null) {
            listener.notifyShown();
        } else {
            AdRequest.reportSplashEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), AdRequest.SplashLogTag.SHOWN, codeId);
        }
    }

    /**
     * Adaptive icons are drawn onto a new ARGB bitmap at their intrinsic size. Any other icon is
     * cast to BitmapDrawable and its bitmap is returned directly.
     */
    public final Bitmap getAppIcon(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Drawable drawable = pm.getApplicationIcon(packageInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
            // adaptive icons are not BitmapDrawables, so draw them onto a bitmap
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        BitmapDrawable iconDrawable = (BitmapDrawable) drawable;
        return iconDrawable.getBitmap();
    }

    public final void setCloseListener() {
        // Close button
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports adLoaded, so the result depends on how far loading got.
                onLoadResult(adLoaded);
            }
        });
    }


    //显示广告
    public void showAd(AdHost parent, TTNativeAd splashAd, AdRequest listener, Bitmap bitmap) {
        //如果生成View失败
        if (!inflateAdView(SdkManager.getInstance().getLastActivity()
                , parent)) {
            //回调广告
            listener.reportFailure("", StringDecoder.decodeAndDecrypt(new byte[]{}, 97));
            listener.markLoaded();
            return;
        }
        // The listener is stored only after inflation succeeds. On the failure path above, the
        // given listener is called directly and the field is left as it was.
        adLoaded = true;
        this.listener = listener;
        // Content is bound against the SDK's last activity, not the host passed in.
        bindAdContent(SdkManager.getInstance().getLastActivity(), splashAd, bitmap);
    }

    /**
     * These static forwarders let the anonymous callbacks reach the instance methods through an
     * explicit controller.
     */
    public static void renderAd(NativeAdOverlay controller, Activity activity, TTNativeAd splashAd) {
        controller.loadCoverImage(activity, splashAd);
    }

    public static void showCoverAd(NativeAdOverlay controller, Activity activity, TTNativeAd splashAd, Bitmap bitmap) {
        controller.bindAdContent(activity, splashAd, bitmap);
    }

    public static void dispatchClick(NativeAdOverlay controller, AdRequest listener) {
        controller.handleAdClick(listener);
    }

    public static void dispatchShow(NativeAdOverlay controller, AdRequest listener) {
        controller.handleAdShow(listener);
    }

    public static AdRequest getListener(NativeAdOverlay controller) {
        return controller.listener;
    }

    public static void dispatchLoadResult(NativeAdOverlay controller, boolean success) {
        controller.onLoadResult(success);
    }

    //绑定广告内容
    public final void bindAdContent(Activity activity, TTNativeAd splashAd, Bitmap bitmap) {
        // If the overlay was released while the image was downloading, nothing is bound.
        if (rootLayout == null) return;

        //重置倒计时数值
        countDownView.startCountdown();
        countDownView.bringToFront();

        // In portrait, a bitmap that is not taller than it is wide, square included, gets the
        // poster layout. Every other case simply fills bannerImage.
        if (portrait && !(bitmap.getHeight() > bitmap.getWidth())) {
            rootLayout.setBackgroundResource(R.drawable.h41);

            WindowManager manager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;


            // The poster is 90% of the screen width, and its height keeps the bitmap's aspect
            // ratio. For example, a 1080 px screen gives 972, and a 1280x720 bitmap gives
            // 972*720/1280 = 546 after integer division. Multiplying before dividing keeps that
            // precision.
            int imageWidth = screenWidth * 9 / 10;
            int imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            posterImage.setLayoutParams(params);
            posterImage.setImageBitmap(bitmap);

            logoImage.setVisibility(View.VISIBLE);

            // The host app's own icon and label are shown beside the poster.
            appIconImage.setImageBitmap(getAppIcon(activity));
            appNameView.setText(getAppName(activity));
        } else {
            //广告图片
            bannerImage.setImageBitmap(bitmap);
        }


        // Once content is bound, the bottom banner is hidden and the ad icon, ad mark and
        // countdown are shown.
        contentContainer.setVisibility(View.INVISIBLE);
        adIconImage.setVisibility(View.VISIBLE);
        adMarkImage.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);


        // The root is registered as both the container and the clickable view, so a tap anywhere
        // on the overlay counts. Creative clicks and normal clicks both route to handleAdClick,
        // and the listener is read at callback time.
        splashAd.registerViewForInteraction(rootLayout, rootLayout, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                dispatchClick(NativeAdOverlay.this, getListener(NativeAdOverlay.this));
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                dispatchClick(NativeAdOverlay.this, getListener(NativeAdOverlay.this));
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                dispatchShow(NativeAdOverlay.this, getListener(NativeAdOverlay.this));
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 175));
            }

        });
    }

    /**
     * Returns the label of the running package as the ad overlay's app name.
     */
    public final String getAppName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String packageLabel = pm.getApplicationLabel(packageInfo).toString();
        return packageLabel;
    }


}
