/*
 * Shows a full-screen splash ad over the current activity. loadAd inflates the splash layout, asks
 * the native ad SDK for one ad, downloads its image with Glide and hands the bitmap to renderAd,
 * while a countdown runs on top. Each event goes to the AdRequest listener when one is set, and
 * otherwise to AdRequest.reportEvent. Every way of ending (no ad, no image URL, failed download,
 * countdown finish or countdown tap) goes through onLoadResult, which notifies the listener and
 * then calls release. A static instance and shared fields such as rootView and exposed carry state
 * between the asynchronous callbacks.
 */
package ads.banner.gdt;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;
import app.asset.crypto.LogUtil;
import app.message.DimensionUtils.AdViewRecycler;
import ads.crypt.strings.codec.StringDecoder;
import app.ads.nativeview.ResIdsA;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.lornerex.countdown.CountDownCircleView;

import java.util.ArrayList;
import java.util.List;

public class SplashAdManager2 {

    /**
     * Set by every constructor call, so it always refers to the most recently created manager.
     */
    private static SplashAdManager2 instance;
    private ImageView landscapeImage;
    private ImageView portraitImage;
    private RelativeLayout logoLayout;
    private LinearLayout rootView;
    private String posId;
    private boolean landscape;

    private CountDownCircleView countdownView;

    /**
     * When non-null this receives the lifecycle callbacks; most callbacks below report through
     * AdRequest.reportEvent instead when it is null.
     */
    private AdRequest adListener = null;
    /**
     * True from the start of loadAd until release runs.
     */
    public boolean loading = false;
    /**
     * Decides whether a tap on the countdown counts as a dismissal or as an error; onLoadResult
     * resets it after a dismissal.
     */
    private boolean exposed = false;  // 标志广告已经显示到用户面前


    public SplashAdManager2() {
        instance = this;
    }

    public void loadAd(final String posId, String appId, String amountZK) {
        loading = true;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 140), StringDecoder.decodeAndDecrypt(new byte[]{}, 152));

        SdkInitializer.initSdk(appId);
        // The views must exist before the request, because countdownView is started at the end of
        // this method and the callbacks use the fields that setupView fills.
        setupView(AdManager.getInstance().getCurrentActivity());
        this.posId = posId;
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(AdManager.getInstance().getApplication(), posId, new NativeADUnifiedListener() {
            public void onNoAD(AdError adError) {
                LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 13), StringDecoder.decodeAndDecrypt(new byte[]{}, 14) + adError.getErrorCode() + NativeStringDecoder.decodeString(new byte[]{}, 112) + adError.getErrorMsg());
                if (adListener != null) {
                    adListener.onAdLoadFailed(adError.getErrorCode() + "", adError.getErrorMsg());
                } else {
                    AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 50), AdRequest.SplashLogTag.NO_AD, posId);
                }
                onLoadResult(false);
            }

            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 108), StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
                // A null list, an empty list or a null first entry ends the load as a failure.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    onLoadResult(false);
                    return;
                }
                AdRequest.reportEvent(NativeStringDecoder.decodeString(new byte[]{}, 98), AdRequest.SplashLogTag.LOADED, posId);
                final NativeUnifiedADData unifiedADData = list.get(0);
                String imgUrl;
                // Prefers the single image URL and falls back to the first entry of the image
                // list. For example, a null URL with the list [a, b] loads a, while a null URL
                // with an empty list fails.
                if (unifiedADData.getImgUrl() != null) {
                    imgUrl = unifiedADData.getImgUrl();
                } else if (unifiedADData.getImgList().size() <= 0 || unifiedADData.getImgList().get(0) == null) {
                    LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 141), NativeStringDecoder.decodeString(new byte[]{}, 126));
                    onLoadResult(false);
                    return;
                } else {
                    imgUrl = unifiedADData.getImgList().get(0);
                }

                // The listener's onAdLoaded fires only after the bitmap has downloaded, not when
                // the SDK returns data. Passing the application context ties the Glide request to
                // the app's lifetime rather than the activity's.
                Glide.with(AdManager.getInstance().getApplication()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 254), NativeStringDecoder.decodeString(new byte[]{}, 215));
                        onLoadResult(false);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 99), NativeStringDecoder.decodeString(new byte[]{}, 175));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        } else {
                            AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 210), AdRequest.SplashLogTag.IMAGE_LOADED, posId);
                        }

                        renderAd((unifiedADData), bitmap);
                    }
                });
            }
        });
        // Requests one ad, which matches the use of only list.get(0). The countdown starts right
        // away, so the splash ends through onFinish even if no ad ever arrives.
        mAdManager.loadData(1);
        countdownView.start();
        countdownView.bringToFront();
    }

    private void setupView(Activity activity) {
        // This orientation decides which of the two ImageViews receives the bitmap in renderAd.
        landscape = AdViewRecycler.isLandscape(activity);
        rootView = (LinearLayout) activity.getLayoutInflater().inflate(ResIdsA.SplashLayoutRes.splashAd, null);
        // addContentView places the splash on top of the activity's existing content at full size
        // instead of replacing it.
        activity.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        logoLayout = (RelativeLayout) rootView.findViewById(ResIdsA.SplashIdRes.logoLayout);
        countdownView = (CountDownCircleView) rootView.findViewById(R.id.splash_countdown);
        portraitImage = (ImageView) rootView.findViewById(R.id.splash_image_portrait);
        landscapeImage = (ImageView) rootView.findViewById(R.id.splash_image_landscape);

        // Reaching the end of the countdown counts as a normal dismissal, so onLoadResult(true) is
        // called.
        countdownView.setCountDownTimerListener(new CountDownCircleView.CountDownListener() {
            @Override
            public void onFinish() {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 22), NativeStringDecoder.decodeString(new byte[]{}, 250));
                onLoadResult(true);
            }

            @Override
            public void onStart() {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 87), NativeStringDecoder.decodeString(new byte[]{}, 193));
            }
        });
        bindClickListener();
    }

    // Tapping the countdown closes the splash ad
    private void bindClickListener() {
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the SDK reports exposure this passes false, so a tap ends the splash with
                // an error rather than a dismissal.
                onLoadResult(exposed);
            }
        });
    }

    private void renderAd(final NativeUnifiedADData ad, Bitmap image) {
        // release sets rootView to null, so a download that finishes after a timeout or a failure
        // draws nothing.
        if (rootView == null) {
            return;
        }
        // Restarts the countdown when the ad is shown and brings it to the front so it stays above
        // the new image.
        countdownView.start();
        countdownView.bringToFront();
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 28), StringDecoder.decodeAndDecrypt(new byte[]{}, 50) + landscape);

        ((landscape) ? landscapeImage : portraitImage).setImageBitmap(image);
        // Hides the logo area so the ad image can be seen. INVISIBLE still keeps its space in the
        // layout.
        logoLayout.setVisibility(View.INVISIBLE);
        // Both image views are registered whatever the orientation, together with the container
        // and the ad layout, so a tap on any of them counts as an ad click.
        List<View> clickableViews = new ArrayList<>();
        NativeAdContainer adContainer = (NativeAdContainer) rootView.findViewById(R.id.splash_ad_container);
        clickableViews.add(adContainer);
        clickableViews.add(landscapeImage);
        clickableViews.add(portraitImage);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.splash_ad_layout);
        clickableViews.add(relativeLayout);
        if (adListener != null) {
            adListener.onAdRender();
        }
        // Registers the container and the clickable views with the SDK against the current
        // activity. Exposure and click events then arrive through the listener set just below.
        ad.bindAdToView(AdManager.getInstance().getCurrentActivity(), adContainer, null, clickableViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Recorded so that a later tap on the countdown reports a dismissal instead of an
                // error.
                exposed = true;
                if (adListener != null) {
                    adListener.onAdExposed();
                } else {
                    AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), AdRequest.SplashLogTag.EXPOSE, posId);
                }
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError adError) {
                // Unlike the other callbacks, an error is not reported through
                // AdRequest.reportEvent when no listener is set.
                if (adListener != null) {
                    adListener.onAdError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                } else {
                    AdRequest.reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), AdRequest.SplashLogTag.CLICK, posId);
                }
            }
        });
    }

    /**
     * The constructor stores itself in instance, so the new object does not need to be assigned
     * here.
     */
    public static SplashAdManager2 getInstance() {
        if (instance == null) {
            new SplashAdManager2();
        }
        return instance;
    }

    /**
     * Clears loading, recycles the inflated splash view and drops the reference so that later
     * callbacks stop at the null check in renderAd.
     */
    public void release() {
        loading = false;
        AdViewRecycler.recycle(rootView);
        rootView = null;
    }

    /**
     * When expose is true the listener gets a dismissal and exposed is reset. When it is false the
     * listener gets an error with an empty code and message. Both cases then end with onAdEnd, and
     * release runs even when there is no listener.
     */
    private void onLoadResult(boolean expose) {
        if (adListener != null) {
            if (expose) {
                adListener.onAdDismissed();
                exposed = false;
            } else {
                adListener.onAdError("", "");
            }
            adListener.onAdEnd();
        }
        release();
    }

}
