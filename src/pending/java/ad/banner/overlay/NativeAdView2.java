/*
 * Builds and drives a full-screen native ad overlay that inflates one of two templates and fills
 * it from the ad data. onAdLoaded must run first: it inflates the layout through initLayout and
 * looks up contentView, closeButton, mediaContainer and the other views. loadAd, setViewListener,
 * setImageViewParams and setMediaViewParams all dereference those fields. The media area is filled
 * either by setImageViewParams with a given bitmap or by setMediaViewParams with a native view,
 * and both route through populateMedia. closeAd recycles backgroundBitmap, which either the bitmap
 * copy in setImageViewParams or the asynchronous image load may have set.
 */
package ad.banner.overlay;

import static ad.security.strings.codec.StringCipher.decodeAndDecrypt;

import ad.sdk.core.model.BannerInfo;
import ad.sdk.core.nativead.AdListeners;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import ad.view.base.BannerAdView;
import app.image.cache.ImageLoader;
import app.asset.crypto.LogUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.talrevo.MediaContainer;

public class NativeAdView2 extends BannerAdView {

    private static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 92);
    private LinearLayout logoContainer;
    private TextView titleView;
    /**
     * Holds the last cover bitmap shown, either the RGB_565 copy from setImageViewParams or a
     * bitmap delivered by the image loader; closeAd recycles it and clears the field.
     */
    private Bitmap backgroundBitmap;
    private int layoutRes;
    private ImageView closeButton;
    /**
     * Only 16 or 17 after initLayout, because any other value is forced to 16; insertSeparator
     * reads it to decide whether to split CTA text.
     */
    private int templateType;
    private TextView headlineView;
    private TextView callToActionView;
    private MediaContainer mediaContainer;
    private View contentView;

    public NativeAdView2(@NonNull Context context, @NonNull NativeAdData observerTypeAd) {
        super(context, observerTypeAd);
    }

    /**
     * 在CTA按钮文本的中间插入分隔符。
     * 此方法适用于长度为4，且模板ID为16的文本。
     * 它将在第2个和第3个字符之间插入分隔符。
     *
     * @param text 原始文本。
     * @return 如果条件满足，则返回插入分隔符后的文本；否则，返回原始文本。
     */
    private String insertSeparator(String text) {
        // Only four-character text in template 16 is split. For example "ABCD" becomes "AB" plus
        // the decoded separator plus "CD", while "ABCDE", an empty string, or any text under
        // template 17 is returned unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && (templateType == 16)) {
            return text.substring(0, 2) + NativeStringDecoder.decodeString(new byte[]{}, 223) + text.substring(2);
        } else {
            return text;
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Must run before any view lookup, because contentView and every id searched later only
        // exist after this inflation.
        templateType = this.observerType.getTemplateType();

        switch (templateType) {
            case 16:
                layoutRes = R.layout.wz5;
                break;
            case 17:
                layoutRes = R.layout.z95;
                break;
            default:
                // An unknown type such as 5 is reported through reportError and then treated as
                // template 16, so later insertSeparator calls behave as they would for 16.
                templateType = 16;
                observerType.reportError(decodeAndDecrypt(new byte[]{}, 187), decodeAndDecrypt(new byte[]{}, 110));
                layoutRes = R.layout.wz5;
                break;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The template is added with full width and wrapped height, centered vertically in this
        // view.
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), layoutParams);

        setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[]{}, 248)));
        contentView = findViewById(R.id.kg1);
    }

    /**
     * 初始化媒体内容视图并填充媒体。
     *
     * @param mediaContainer 媒体容器。
     * @param adImageBitmap  图片图做封面图。
     */
    private void populateMedia(MediaContainer mediaContainer, Bitmap adImageBitmap) {
        // 如果有原生大图，则填充到新位置
        if (adImageBitmap != null) {
            // A non-null bitmap is shown right away; the drawable layer added next goes above it,
            // since it is added later.
            ImageView mediaImageView = createImageView(getContext(), adImageBitmap);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mediaContainer.addView(mediaImageView, layoutParams);

            ImageView ggImageView = new ImageView(getContext());
            FrameLayout.LayoutParams ggLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ggImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ggImageView.setImageResource(R.drawable.si);
            mediaContainer.addView(ggImageView, ggLayoutParams);
        } else {
            // With no bitmap, falls back to the ad's image URL. When that URL is empty as well,
            // only a background color is set.
            String urlImageSrc = getImageUrl();
            if (!TextUtils.isEmpty(urlImageSrc)) {
                // The image view starts empty and is filled only when the asynchronous load
                // succeeds; until then, or if the load fails, the container background color shows
                // instead.
                ImageView mediaImageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mediaContainer.addView(mediaImageView, layoutParams);

                ImageView ggImageView = new ImageView(getContext());
                FrameLayout.LayoutParams ggLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ggImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ggImageView.setImageResource(R.drawable.si);
                mediaContainer.addView(ggImageView, ggLayoutParams);

                loadImage(urlImageSrc, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // Returns without touching any view when observerType is null at callback
                        // time.
                        if (observerType == null) {
                            LogUtil.logDebug(decodeAndDecrypt(new byte[]{}, 141),
                                    decodeAndDecrypt(new byte[]{}, 226));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 20),
                                    decodeAndDecrypt(new byte[]{}, 37));
                            mediaContainer.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 60)));
                            return;
                        }
                        LogUtil.logDebugMessage(decodeAndDecrypt(new byte[]{}, 149),
                                NativeStringDecoder.decodeString(new byte[]{}, 130));
                        // Keeping the loaded bitmap here means closeAd will recycle it later.
                        backgroundBitmap = bitmap;
                        // 显示背景图片
                        mediaImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String failMsg) {
                        if (observerType == null) {
                            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 57),
                                    NativeStringDecoder.decodeString(new byte[]{}, 223));
                            return;
                        }
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 17), decodeAndDecrypt(new byte[]{}, 209) + failMsg);
                        mediaContainer.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[]{}, 120)));
                    }
                });
            } else {
                //没封面图
                mediaContainer.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[]{}, 221)));
            }
        }

        // Runs on every path, including before an asynchronous load has finished.
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 70), NativeStringDecoder.decodeString(new byte[]{}, 203));
    }

    private void setViewListener(final TextView ctaTextView) {
        // 拦截点击，不做处理
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 设置广告回调监听
        adData.setAdListener(new AdListeners.AdListener() {
            @Override
            public void onAdLoaded() {
                // Each ad callback changes the CTA text only when the ad has its own button text
                // and a CTA view exists. onAdLoaded and onAdReady swap in decoded strings, while
                // onAdFailed restores the ad's own text, all through insertSeparator.
                if (!TextUtils.isEmpty(adData.getButtonText()) && ctaTextView != null) {
                    ctaTextView.setText(insertSeparator(decodeAndDecrypt(new byte[]{}, 34)));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                if (!TextUtils.isEmpty(adData.getButtonText()) && ctaTextView != null) {
                    ctaTextView.setText(insertSeparator(adData.getButtonText()));
                }
            }

            @Override
            public void onAdReady() {
                if (!TextUtils.isEmpty(adData.getButtonText()) && ctaTextView != null) {
                    ctaTextView.setText(insertSeparator(decodeAndDecrypt(new byte[]{}, 0)));
                }
            }

            @Override
            public void onAdProgress(int i) {

            }
        });
        // 监听contentView大小改变
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Resizes the inner layout until it covers contentView. For example, if
                // contentView is 320x480 and the inner layout is 300x480, the width check fails,
                // so contentView's own layout params object is given 320x480 and applied to the
                // inner layout. When neither dimension is smaller, the listener removes itself so
                // it stops running on every later layout pass.
                FrameLayout.LayoutParams contentViewlp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int w = contentView.getWidth();
                int h = contentView.getHeight();
                View mainLlyt = contentView.findViewById(R.id.bvb);
                int lw = mainLlyt.getWidth();
                int lh = mainLlyt.getHeight();
                if (lw < w || lh < h) {
                    contentViewlp.width = w;
                    contentViewlp.height = h;
                    mainLlyt.setLayoutParams(contentViewlp);
                } else {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void onAdLoaded() {
        // Must come first, because the builder below and every findViewById call need the inflated
        // template.
        initLayout();

        adContainer = new AdViewHolder.Builder(contentView)
                .setCtaId(R.id.ckh)
                .setMediaId(R.id.x6b)
                .setCloseId(R.id.vxq)
                .setTitleId(R.id.am7)
                .setDescId(R.id.ydh);

        closeButton = findViewById(R.id.vxq);
        // The logo container is created in code rather than inflated, and is only added to the
        // media area later by setImageViewParams or setMediaViewParams.
        logoContainer = new LinearLayout(getContext());
        titleView = findViewById(R.id.am7);
        mediaContainer = findViewById(R.id.x6b);
        headlineView = findViewById(R.id.ydh);
        callToActionView = findViewById(R.id.ckh);

        logoContainer.setOrientation(LinearLayout.HORIZONTAL);

        logoContainer.setId(R.id.wv6);

        // Registers the views the base class keeps in overlayViews; titleView is added below only
        // when the template has one.
        overlayViews.add(contentView);
        overlayViews.add(mediaContainer);
        overlayViews.add(callToActionView);
        String description = "";
        if (!TextUtils.isEmpty(adData.getDesc())) {
            description = adData.getDesc();
        }
        if (!TextUtils.isEmpty(description)) {
            headlineView.setText(description);
        } else {
            // INVISIBLE rather than GONE keeps the headline's space, so the template layout does
            // not shift when there is no description.
            headlineView.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(adData.getButtonText())) {
            callToActionView.setText(insertSeparator(adData.getButtonText()));
        } else {
            // Without ad button text, a decoded default label is used, still passed through
            // insertSeparator so template 16 splits it the same way.
            String s = decodeAndDecrypt(new byte[]{}, 118);
            s = insertSeparator(s);
            callToActionView.setText(s);
        }
        if (null != titleView) {
            String title = "";
            if (!TextUtils.isEmpty(adData.getTitle())) {
                title = adData.getTitle();
            } else {
                title = NativeStringDecoder.decodeString(new byte[]{}, 96);
            }
            titleView.setText(title);
            overlayViews.add(titleView);
        }
        // Called after closeButton and contentView are assigned, since setViewListener
        // dereferences both.
        setViewListener(callToActionView);

        // Stays hidden until loadAd makes it visible, either at once or after the refresh
        // interval.
        closeButton.setVisibility(INVISIBLE);
    }

    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 82);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void loadAd(BannerInfo bannerInfo, String positionId) {
        super.loadAd(bannerInfo, positionId);
        // A positive interval delays showing the close button by that many milliseconds on the
        // Handler bound to the calling thread's looper. Zero or a negative value shows it
        // immediately.
        int closeDelay = getRefreshInterval(observerType);
        if (closeDelay > 0) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(VISIBLE);
                }
            }, closeDelay);
        } else {
            closeButton.setVisibility(VISIBLE);
        }
        View needAnimView = contentView.findViewById(R.id.lun);
        AnimatorSet set = new AnimatorSet();
        // Each animator moves a property named by a decoded string from 1.0 to 0.8 and back to
        // 1.0. A repeat count of -1 repeats it without end, and the set's 1000 ms duration applies
        // to both animators, so the two run together in one-second cycles.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(needAnimView, decodeAndDecrypt(new byte[]{}, 173), 1.0f, 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(needAnimView, decodeAndDecrypt(new byte[]{}, 17), 1.0f, 0.8f, 1.0f);
        animatorX.setRepeatCount(-1);
        animatorY.setRepeatCount(-1);
        set.setDuration(1000);
        set.play(animatorX).with(animatorY);
        // Stored in the inherited animator field so that code outside this method can reach the
        // running set.
        animator = set;
        animator.start();
    }

    @Override
    public boolean isAdReady() {
        // Stretches this view to fill its parent, centered, as a side effect. The method always
        // returns true.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView mediaImageView = new ImageView(getContext());
        mediaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaImageView.setImageBitmap(bitmap);
        mediaImageView.setId(R.id.oag);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.gravity = Gravity.CENTER;

        // bitmap must be non-null, since copy is called on it. The mutable RGB_565 copy becomes
        // the cover passed to populateMedia, while the original bitmap is shown through
        // mediaImageView.
        backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        populateMedia(mediaContainer, backgroundBitmap);
        // Added after populateMedia's layers, so the FIT_CENTER image sits above the cover and its
        // overlay drawable.
        mediaContainer.addView(mediaImageView, layoutParams1);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The logo container is added last, so it lies above the media at the bottom-right corner
        // before setGGLogo fills it.
        mediaContainer.addView(logoContainer, layoutParams);
        setGGLogo(logoContainer);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.gravity = Gravity.CENTER;
        final float imageRatio = 1.6f;
        // Fixes the media area's ratio at 1.6 before any content is added.
        mediaContainer.setRatio(imageRatio);
        LogUtil.logDebugMessage(decodeAndDecrypt(new byte[]{}, 31),
                NativeStringDecoder.decodeString(new byte[]{}, 28) + imageRatio);
        // Uses the ad data's bitmap when one exists; otherwise populateMedia falls back to the
        // image URL or a plain background color.
        populateMedia(mediaContainer, adData.getImageBitmap());

        // 添加原生控件
        if (mediaView instanceof ConstraintLayout) {
            // A ConstraintLayout media view is added with its own layout params, while any other
            // view is stretched to fill the container and centered.
            mediaContainer.addView(mediaView);
        } else {
            mediaContainer.addView(mediaView, layoutParams1);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoContainer, layoutParams);
        setGGLogo(logoContainer);
    }
}
