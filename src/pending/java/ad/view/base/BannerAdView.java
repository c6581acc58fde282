/*
 * Renders a banner ad from a NativeAdData model on top of BaseAdView. If the ad is ready at
 * construction, setAdResources picks the creative in a fixed order: the model's media view, then
 * its preview view, then an image downloaded from getImageUrl. Picking a creative sets the shared
 * closed flag to true. On the image path, a view holder is then built from adContainer, registered
 * with adModel, and loadAd attaches this view to a host or to AdManager. Progress and failures go
 * to observerType1, as a logged event when its index is -1 and as a result otherwise. Helpers also
 * fill a download-status TextView and add an ad label and logo row.
 */
package ad.view.base;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import app.ads.core.manager.AdRequest;
import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import app.ads.support.common.display.DensityUtil;
import app.image.cache.ImageLoader;
import app.asset.crypto.LogUtil;
import app.base.security.strings.decode.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.List;

public abstract class BannerAdView extends BaseAdView {
    /**
     * The class is abstract, so only subclasses are created, and each of these constructors chains
     * down to the four-argument one.
     */
    public BannerAdView(@NonNull Context c, NativeAdData obj) {
        this(c, null, obj);
    }

    public BannerAdView(@NonNull Context c, @Nullable AttributeSet set, NativeAdData obj) {
        this(c, set, 0, obj);
    }

    public BannerAdView(@NonNull Context c,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            NativeAdData obj) {
        super(c, attrs, defStyleAttr, obj);
        // Rendering starts here with a null host, so on the image path loadAd later falls back to
        // AdManager.showView instead of a host.
        if (isAdReady()) {
            // 绘制广告控件
            setAdResources(null);
        }
    }

    /**
     * Reads an int from the request under a fixed key and replaces any negative value with 1000,
     * so -1 becomes 1000 while 0 is returned unchanged.
     */
    public int getRefreshInterval(AdRequest rev) {
        int interval = rev.getInt(NativeStringDecoder.decodeString(new byte[0], 199));
        return interval < 0 ? 1000 : interval;
    }

    public void loadImage(String url, ImageLoader.LoadCallback callback) {
        // Delegates to the shared ImageLoader using this view's context, and the result arrives
        // through the given callback.
        ImageLoader.sharedInstance().load(getContext(), url, callback);
    }

    /**
     * When no bitmap is given, the view shows a solid background colour parsed from a fixed string
     * instead of an image, and it carries the same tag in both cases.
     */
    public ImageView createImageView(Context c, Bitmap bm) {
        ImageView imageView = new ImageView(c);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(NativeStringDecoder.decodeString(new byte[0], 160));
        if (bm != null) {
            imageView.setImageBitmap(bm);
        } else {
            imageView.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[0], 208)));
        }
        return imageView;
    }

    /**
     * Returns the first non-empty entry of the model's image list, so ["", "b"] yields "b". A
     * null, empty or all-blank list falls through to the fallback URL, and null is returned only
     * when adModel itself is null.
     */
    public String getImageUrl() {
        if (adModel != null) {
            List<String> url = adModel.getImageUrls();
            if (url != null && url.size() > 0) {
                for (String iurl : url) {
                    if (!TextUtils.isEmpty(iurl)) {
                        return iurl;
                    }
                }

            }
            return adModel.getFallbackImageUrl();
        }
        return null;
    }

    @Override
    public void renderAd(AdHost host) {
        // Acts only once closed is true, that is, after setAdResources has placed a creative. It
        // repeats the register-and-attach steps of the image success path for the new host.
        if (closed) {
            if (adContainer != null) {
                AdViewHolder vh = adContainer.build();
                registerView(vh);
            }
            loadAd(host, getAdType());
        }
    }

    @Override
    public void loadAd(AdHost host, String adSubTarget) {
        // The observer is prepared and refreshed before its index is read. Index -1 logs a load
        // event. Any other index triggers reload unless one of five parameters equals its
        // constant, ignoring case, since a single match skips the reload.
        if (observerType1 != null) {
            observerType1.prepare();
            observerType1.refresh();
            if (observerType1.getIndex() == -1) {
                AdRequest.logEvent(observerType1.getParam(NativeStringDecoder.decodeString(new byte[0],
                        122)), AdRequest.SplashLogTag
                        .TAG_LOAD, observerType1.getExtra());
            } else if (!StringDecoder.decodeAndDecrypt(new byte[0], 78)
                    .equalsIgnoreCase(observerType1.getParam(StringDecoder.decodeAndDecrypt(new byte[0],235))) &&
                    !StringDecoder.decodeAndDecrypt(new byte[0], 22)
                            .equalsIgnoreCase(observerType1.getParam(StringDecoder.decodeAndDecrypt(new byte[0],186))) &&
                    !StringDecoder.decodeAndDecrypt(new byte[0], 4)
                            .equalsIgnoreCase(observerType1.getParam(NativeStringDecoder.decodeString(
                                                    new byte[0], 117)))
                    && !StringDecoder.decodeAndDecrypt(new byte[0], 215).equalsIgnoreCase(
                            observerType1.getParam(NativeStringDecoder.decodeString(new byte[0], 183))) &&
                    !StringDecoder.decodeAndDecrypt(new byte[0], 62)
                            .equalsIgnoreCase(observerType1.getParam(StringDecoder.decodeAndDecrypt(new byte[0], 122)))) {
                observerType1.reload();
            }
        }
        // Attachment errors are logged and swallowed, so a failure here does not escape into the
        // constructor or the image callback that called loadAd.
        try {
            if (host != null) {
                host.addView(this, adSubTarget);
            } else {
                AdManager manager = AdManager.getInstance();
                manager.showView(this, adSubTarget);
            }
        } catch (Exception e) {
            LogUtil.logDebugError(NativeStringDecoder.decodeString(new byte[0], 140), StringDecoder.decodeAndDecrypt
                    (new byte[0], 209), e);
        }
    }

    @Override
    public void registerView(AdViewHolder holder) {
        //注册媒体视图或者图片视图
        try {
            // The root's layout params are cast to FrameLayout.LayoutParams, so a root inside
            // another layout type throws here and only this step is skipped.
            adModel.attachView(holder, overlayViews, (FrameLayout.LayoutParams) holder.getRootView()
                    .getLayoutParams());
        } catch (Exception e) {
            LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[0], 247), NativeStringDecoder.decodeString
                    (new byte[0], 177), e);
        }
        //注册兄弟组件
        try {
            // This is a separate try block, so siblings are still attached to the root ViewGroup
            // even if the media or image registration above failed.
            adModel.attachToGroup(((ViewGroup) holder.getRootView()), overlayViews,
                    holder.getRootView().getLayoutParams());

        } catch (Exception e) {
            LogUtil.logDebugError(NativeStringDecoder.decodeString(new byte[0], 81), StringDecoder.decodeAndDecrypt(new
                            byte[0],
                    240), e);
        }
    }

    @Override
    public void setAdResources(final AdHost host) {
        //填充MediaView控件
        View mediaView = adModel.getMediaView();
        // A media view takes priority. It is first detached from any old parent because a View can
        // have only one parent, and this path returns without downloading an image or calling
        // loadAd.
        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            closed = true;
            setMediaViewParams(mediaView);
            return;
        }
        //设置ImageView控件
        String imageUrl = getImageUrl();
        // The URL is computed first but used only later, because a preview view takes precedence
        // over any image URL.
        if (adModel.getPreviewView() != null) {
            closed = true;
            setImageViewParams(adModel.getPreviewView());
            return;
        }
        // With no creative at all, a failure is reported and closed stays as it was, so a later
        // renderAd does nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            if (observerType1.getIndex() != -1) {
                observerType1.setResult(NativeStringDecoder.decodeString(new byte[0], 156),
                        StringDecoder.decodeAndDecrypt(new byte[0],251), "", "");
            } else {
                AdRequest.logEvent(observerType1.getParam(StringDecoder.decodeAndDecrypt(new byte[0],
                        2)), AdRequest.SplashLogTag
                        .TAG_FAIL, observerType1.getExtra());
            }
            return;
        }
        // The load runs through the callback, and for image ads, closed becomes true only in
        // onLoadSuccess.
        loadImage(imageUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onLoadFail(String url, String error) {
                if (observerType1 == null) {
                    LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 190),
                            StringDecoder.decodeAndDecrypt(new byte[0], 139));
                    return;
                }
                if (observerType1.getIndex() != -1) {
                    observerType1.setResult(StringDecoder.decodeAndDecrypt(new byte[0], 231), error,
                            "", "");
                } else {
                    AdRequest.logEvent(observerType1.getParam(StringDecoder.decodeAndDecrypt(new byte[0],
                            205)), AdRequest.SplashLogTag
                            .TAG_FAIL, observerType1.getExtra());
                }
            }

            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                if (observerType1 == null) {
                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 108),
                            NativeStringDecoder.decodeString(new byte[0], 239));
                    return;
                }
                // Null and recycled bitmaps are reported as separate results, and nothing is shown
                // or attached in either case.
                if (bitmap == null) {
                    observerType1.setResult(StringDecoder.decodeAndDecrypt(new byte[0], 158),
                            StringDecoder.decodeAndDecrypt(new byte[0], 212), "", "");
                    return;
                }
                if (bitmap.isRecycled()) {
                    observerType1.setResult(StringDecoder.decodeAndDecrypt(new byte[0], 243),
                            NativeStringDecoder.decodeString(new byte[0], 203),
                            "", "");
                    return;
                }
                // The bitmap is handed to the model before layout and registration, which attach
                // views that may display it.
                adModel.setImage(bitmap);//传递图片对象
                closed = true;
                setImageViewParams(bitmap);
                if (adContainer != null) {
                    AdViewHolder vh = adContainer.build();
                    registerView(vh);
                }
                // The host is the one captured by setAdResources, which is why that parameter is
                // final, and it is null when called from the constructor.
                loadAd(host, getAdType());
            }
        });
    }

    /**
     * Each download state rewrites the given label. A null TextView simply turns every update into
     * a no-op.
     */
    public void setDownloadListener(final TextView textView) {
        adModel.setAdListener(new AdInfo2.AdListener() {
            @Override
            public void onStart() {
                if (textView != null) {
                    textView.setText(NativeStringDecoder.decodeString(new byte[0], 223));
                }
            }

            @Override
            public void onProgress(int progress) {
                if (textView != null) {
                    // The progress number is placed between a fixed prefix and a fixed suffix, so
                    // 42 appears as prefix, then "42", then suffix.
                    textView.setText(StringDecoder.decodeAndDecrypt(new byte[0], 212) + progress + NativeStringDecoder.decodeString(
                                    new byte[0],
                                    117));
                }
            }

            @Override
            public void onFinish(int type, String msg) {
                // When the model has no download text, onFinish leaves whatever text was last
                // shown.
                if (textView != null && !TextUtils
                        .isEmpty(adModel.getDownloadText())) {
                    textView.setText(adModel.getDownloadText());
                }
            }

            @Override
            public void onReset() {
                if (textView != null) {
                    textView.setText(NativeStringDecoder.decodeString(new byte[0], 99));
                }
            }
        });
    }

    public void setGGLogo(LinearLayout parent) {
        // The whole label and logo row is skipped when the lowercased platform name contains a
        // fixed substring.
        if (observerType1 != null) {
            if (observerType1.getPlatform().toLowerCase().contains(StringDecoder.decodeAndDecrypt(
                    new byte[0], 142)))
                return;
        }
        if (adModel == null) return;
        //广告标签
        if (!TextUtils.isEmpty(adModel.getLogoText())) {
            TextView textView = new TextView(getContext());
            textView.setId(R.id.axr);
            textView.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[0], 216)));
            textView.setText(adModel.getLogoText());
            textView.setPadding(DensityUtil.dpToPx(getContext(), 5.0F), 0, DensityUtil.dpToPx
                            (getContext(),
                    5.0F), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10f);
            textView.setText(adModel.getLogoText());
            LinearLayout.LayoutParams paramsb = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(textView, paramsb);
        }
        //logo图标
        int LOGO_HEIGHT = DensityUtil.dpToPx(getContext(), 15.0F);
        ImageView imageView = new ImageView(getContext());
        int LOGO_WIDTH;
        // Keeps the bitmap's aspect ratio at a 15dp height, using integer maths. With LOGO_HEIGHT
        // at 45 px, a 120x40 bitmap gives 120*45/40 = 135 px wide.
        if (adModel.getLogoBitmap() != null) {
            LOGO_WIDTH = adModel.getLogoBitmap().getWidth() * LOGO_HEIGHT / adModel.getLogoBitmap()
                    .getHeight();
            imageView.setImageBitmap(adModel.getLogoBitmap());
        } else {
            // Without a model logo, a bundled drawable is shown at a fixed 30dp by 15dp.
            LOGO_WIDTH = DensityUtil.dpToPx(getContext(), 30.0F);
            imageView.setImageResource(R.drawable.q_3);
        }
        imageView.setId(R.id.cf7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LOGO_WIDTH,
                DensityUtil.dpToPx(getContext(), 15.0F));
        // A 10dp left margin separates the logo from the label added before it in the same
        // LinearLayout.
        params.leftMargin = DensityUtil.dpToPx(getContext(), 10.0F);
        parent.addView(imageView, params);
    }
}
