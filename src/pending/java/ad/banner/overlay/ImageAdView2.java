/*
 * Builds an image banner: onAdLoaded inflates the main layout into this view, fills title,
 * description and call-to-action text from the ad model into a separate bottom layout, and
 * registers those text views with the base class. The bottom layout is reachable only through
 * getBottomView. setImageViewParams stacks a background, an overlay drawable and the centered
 * image into the media container, while setMediaViewParams adds a supplied media view and loads
 * the image URL into the icon. The bitmap2 field holds the background bitmap last set, and closeAd
 * recycles it after the base close; onAdLoaded must run before either params method because both
 * use views it looks up.
 */
package ad.banner.overlay;

import ad.imaging.loader.ImageLoader;
import ad.sdk.common.util.image.callback.ImageLoadCallback;
import app.asset.crypto.LogUtil;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import ad.view.base.BannerAdView;
import ad.security.strings.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.talrevo.MediaContainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ImageAdView2 extends BannerAdView {
    private static final String TAG = ImageAdView2.class.getSimpleName();
    private ImageView iconView;
    /**
     * Background bitmap shown behind the media; set either to an RGB_565 copy in
     * setImageViewParams or to the bitmap from a successful URL load, and recycled in closeAd.
     */
    private Bitmap bitmap2;
    private RelativeLayout bottomView;
    private MediaContainer mediaContainer;
    private View inflatedView;
    private View.OnClickListener clickListener;
    private ImageView logoView;

    public ImageAdView2(@NonNull Context context, NativeAdData adaModel) {
        super(context, adaModel);
    }

    @Override
    public boolean isAdReady() {
        // Always reports ready; no views or session are checked here.
        return true;
    }

    @Override
    public void onAdLoaded() {
        // Inflated with a null parent, so the layout is attached explicitly at the end of this
        // method with MATCH_PARENT params and gravity 17, which is center.
        this.inflatedView = View.inflate(getContext(), R.layout.bs7, null);
        this.adContainer = new AdViewHolder.Builder(this.inflatedView).setMediaId(R.id.awy);
        this.mediaContainer = (MediaContainer) this.inflatedView.findViewById(R.id.awy);
        this.logoView = (ImageView) this.inflatedView.findViewById(R.id.kki);
        // This layout is never attached here; the text views and icon live in it, and callers
        // reach it through getBottomView.
        this.bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.o7m, null);
        TextView title = (TextView) this.bottomView.findViewById(R.id.nim);
        this.iconView = (ImageView) this.bottomView.findViewById(R.id.n2t);
        this.adContainer.setTitleId(R.id.nim);
        TextView desc = (TextView) this.bottomView.findViewById(R.id.xqq);
        this.adContainer.setDescId(R.id.xqq);
        TextView button = (TextView) this.bottomView.findViewById(R.id.mc);
        this.adContainer.setCtaId(R.id.mc);
        this.adContainer.setMediaId(R.id.awy);
        title.setText(this.adModel.getTitle());
        desc.setText(this.adModel.getDesc());
        button.setText(this.adModel.getButtonText());
        // The three text views go into the base class's overlayViews list only after their text is
        // set.
        this.overlayViews.add(title);
        this.overlayViews.add(desc);
        this.overlayViews.add(button);
        // Without an icon the logo view keeps whatever image the layout gives it.
        if (this.adModel.getIcon() != null) {
            this.logoView.setImageBitmap(this.adModel.getIcon());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        addView(this.inflatedView, layoutParams);
    }

    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 89);
    }

    @Override
    public void closeAd() {
        LogUtil.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 130) + this.adSession.getSessionName());
        super.closeAd();
        // Recycling happens after the base close; a null or already recycled bitmap is skipped,
        // and clearing the field makes a second close do nothing here.
        if (this.bitmap2 == null || this.bitmap2.isRecycled()) {
            return;
        }
        this.bitmap2.recycle();
        this.bitmap2 = null;
    }

    public RelativeLayout getBottomView() {
        return this.bottomView;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Needs onAdLoaded to have run, since iconView and mediaContainer are looked up there; the
        // same bitmap is also shown in the icon.
        ImageView mediaImageView = new ImageView(getContext());
        mediaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaImageView.setImageBitmap(bitmap);
        mediaImageView.setId(R.id.oag);
        this.iconView.setImageBitmap(bitmap);
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        // Images under 150 px on either side keep their own pixel size instead of stretching: a
        // 100x400 bitmap gets centered 100x400 params, while 300x200 stays MATCH_PARENT both ways.
        if (imageWidth < 150.0f || imageHeight < 150.0f) {
            params.width = imageWidth;
            params.height = imageHeight;
        }
        // The background uses a mutable RGB_565 copy, leaving the caller's bitmap to the image
        // view; if copy returns null, fillBackground takes its URL branch instead.
        this.bitmap2 = bitmap.copy(Bitmap.Config.RGB_565, true);
        fillBackground(this.mediaContainer, this.bitmap2);
        // Added after the background and overlay, so the frame layout draws the image on top of
        // them.
        this.mediaContainer.addView(mediaImageView, params);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The icon is loaded from the image URL only when that URL is non-empty; otherwise it
        // keeps its current image.
        this.mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
        if (!TextUtils.isEmpty(this.adModel.getImageUrl())) {
            ImageLoader.with(mediaView.getContext()).load(this.adModel.getImageUrl()).into(this.iconView);
        }
    }

    // Puts a cropped background and an overlay into the container; without a bitmap the background is loaded from the image URL.
    private void fillBackground(MediaContainer container, Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Child order sets the drawing order: the center-cropped bitmap first, then the FIT_XY
            // drawable stretched over it.
            ImageView background = createImageView(getContext(), bitmap);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(background, new FrameLayout.LayoutParams(-1, -1));
            ImageView drawable = new ImageView(getContext());
            drawable.setScaleType(ImageView.ScaleType.FIT_XY);
            drawable.setImageResource(R.drawable.si);
            container.addView(drawable, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageBackUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageBackUrl)) {
                // The background view is added empty so the overlay already sits above it; its
                // bitmap arrives later in onLoadSuccess.
                final ImageView background2 = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = 17;
                container.addView(background2, params);
                ImageView drawable2 = new ImageView(getContext());
                drawable2.setScaleType(ImageView.ScaleType.FIT_XY);
                drawable2.setImageResource(R.drawable.si);
                container.addView(drawable2, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageBackUrl, new ImageLoadCallback() {

                    @Override
                    public void onLoadFail(String url, String msg) {
                        // If the ad session is gone when the load fails, only a log line is
                        // written and the container is left unchanged.
                        if (ImageAdView2.this.adSession == null) {
                            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 193),
                                    NativeStringDecoder.decodeString(new byte[]{}, 210));
                            return;
                        }
                        LogUtil.logDebugMessage(ImageAdView2.TAG, NativeStringDecoder.decodeString(new byte[]{}, 190) + msg);
                        // A failure falls back to a solid background color parsed from a decoded
                        // string.
                        container.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 136)));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bm) {
                        // A success after the session is gone is only logged; a null bitmap gets a
                        // color fallback, and a real bitmap replaces bitmap2 so closeAd will
                        // recycle it.
                        if (ImageAdView2.this.adSession == null) {
                            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 161),
                                    NativeStringDecoder.decodeString(new byte[]{}, 181));
                        } else if (bm == null) {
                            LogUtil.logDebugMessage(ImageAdView2.TAG, NativeStringDecoder.decodeString(new byte[]{}, 129));
                            container.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 199)));
                        } else {
                            LogUtil.logDebugMessage(ImageAdView2.TAG, NativeStringDecoder.decodeString(new byte[]{}, 103));
                            ImageAdView2.this.bitmap2 = bm;
                            background2.setImageBitmap(ImageAdView2.this.bitmap2);
                        }
                    }
                });
            } else {
                // With neither a bitmap nor an image URL, only a background color is set and no
                // child views are added.
                container.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 56)));
            }
        }
        // Runs on every path, before any asynchronous load has finished.
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
    }
}
