/*
 * Shows a native ad as a banner pinned to the bottom of its parent: an inflated layout with a
 * title, description, call-to-action button, close button and a media frame whose image comes from
 * a bitmap, a URL or a supplied media view. onAdLoaded must run first, because it assigns the
 * media frame, footer and control bar that setImageViewParams and setMediaViewParams later fill.
 * loadAd starts an endless shake animation on the call-to-action, and the text of that button
 * tracks load, failure and click events from the ad model. closeAd recycles the bitmap held in
 * imageBitmap, which either setImageViewParams or a successful URL load may have set.
 */
package ad.banner.overlay;

import ad.banner.view.AdHost;
import ad.view.base.BannerAdView;
import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.image.cache.ImageLoader;
import app.message.DimensionUtils;
import app.text.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.talrevo.MediaContainer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ImageAdView extends BannerAdView {
    private static final String logTag = StringDecoder.decode(new byte[]{}, 31);
    /**
     * Static and not final, so changing it resizes every instance: it sets both the banner height
     * in isAdReady and the media width in onAdLoaded.
     */
    private static int baseWidth = 100;
    /**
     * Bitmap owned by this view; closeAd recycles it and clears the field.
     */
    private Bitmap imageBitmap;
    private TextView ctaView;
    private MediaContainer aspectLayout;
    private RelativeLayout footerLayout;
    private ViewGroup rootView;
    private LinearLayout controlBar;

    public ImageAdView(@NonNull Context context, NativeAdData adModel) {
        super(context, adModel);
    }

    /**
     * Fills the frame by one of three paths: a given bitmap plus an overlay drawable, an async
     * load from the ad's image URL, or just a background color when there is neither. The closing
     * log line runs on every path, before any async load has finished.
     */
    private void populateFrame(final FrameLayout frame, Bitmap bitmap) {
        if (bitmap != null) {
            frame.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.si);
            frame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(),null);
                frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.si);
                frame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String error) {
                        // A null adSession means the ad was torn down while loading, so the frame
                        // is left untouched.
                        if (adSession == null) {
                            LogUtil.logDebug(NativeStringDecoder.decode(new byte[]{}, 142),
                                    NativeStringDecoder.decode(new byte[]{}, 210));
                            return;
                        }
                        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 178),
                                NativeStringDecoder.decode(new byte[]{}, 92) + error);
                        frame.setBackgroundColor(Color.parseColor(NativeStringDecoder.decode(new byte[]{}, 247)));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (adSession == null) {
                            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 44),
                                    StringDecoder.decode(new byte[]{}, 221));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 146),
                                    StringDecoder.decode(new byte[]{}, 35));
                            frame.setBackgroundColor(Color.parseColor(NativeStringDecoder.decode(new byte[]{}, 192)));
                        } else {
                            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 244),
                                    StringDecoder.decode(new byte[]{}, 230));
                            // Storing the loaded bitmap here lets closeAd recycle it later.
                            imageBitmap = bitmap;
                            imageView.setImageBitmap(imageBitmap);
                        }
                    }
                });
            } else {
                frame.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 10)));
            }
        }
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 131), NativeStringDecoder.decode(new byte[]{}, 13));
    }

    @Override
    public void onAdLoaded() {
        // Inflated with no parent and attached just below, so findViewById on this view can then
        // reach the layout's children; looking them up before addView would return null.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.w4u, null);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(rootView,lp);
        footerLayout = findViewById(R.id.kg1);
        ctaView = findViewById(R.id.ckh);
        TextView titleView = findViewById(R.id.am7);
        TextView adDesc = findViewById(R.id.ydh);
        aspectLayout = findViewById(R.id.x6b);
        ImageView closeButton = findViewById(R.id.vxq);

        controlBar = new LinearLayout(getContext());
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setId(R.id.wv6);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The control bar sits at the footer's bottom-right corner; setGGLogo fills it later from
        // setImageViewParams or setMediaViewParams.
        footerLayout.addView(controlBar, rlp);
        adContainer = new AdViewHolder.Builder(rootView)
                .setCtaId(R.id.ckh)
                .setMediaId(R.id.x6b)
                .setCloseId(R.id.vxq)
                .setTitleId(R.id.am7)
                .setDescId(R.id.ydh);

        // The media width is 16/9 of the banner height set in isAdReady; for example, if dip
        // returns 300 px for 100 dp, the width is 300 * 16 / 9 = 533 after integer division.
        ViewGroup.LayoutParams params = aspectLayout.getLayoutParams();
        int width = DimensionUtils.dip(getContext(), baseWidth);
        params.width = width * 16 / 9;
        aspectLayout.setLayoutParams(params);


        // Registers these four views in the inherited overlayViews list; the close button is not
        // among them.
        overlayViews.add(footerLayout);
        overlayViews.add(aspectLayout);
        overlayViews.add(ctaView);
        overlayViews.add(titleView);

        final String adDesText = !TextUtils.isEmpty(adModel.getDesc()) ?
                adModel.getDesc() : "";
        if (!TextUtils.isEmpty(adDesText)) {
            adDesc.setText(adDesText);
        } else {
            // INVISIBLE rather than GONE, so the empty description still takes its space and the
            // layout does not shift.
            adDesc.setVisibility(INVISIBLE);
        }

        final String ctaText = adModel.getButtonText();
        if (!TextUtils.isEmpty(ctaText)) {
            ctaView.setText(ctaText);
        } else {
            ctaView.setText(StringDecoder.decode(new byte[]{}, 119));
        }

        titleView.setText(!TextUtils.isEmpty(adModel.getTitle()) ?
                adModel.getTitle() : NativeStringDecoder.decode(new byte[]{}, 71));

        // Giving the banner a click listener makes it clickable, so taps on its blank areas are
        // consumed here instead of reaching views below; the handler itself does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        setDownloadListener(ctaView);
    }


    @Override
    public String getAdType() {
        return NativeStringDecoder.decode(new byte[]{}, 107);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check and clearing the field make a second closeAd call harmless.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    @Override
    public void loadAd(AdHost listener, String spaceId) {
        super.loadAd(listener, spaceId);

        AnimatorSet set = new AnimatorSet();
        // Thirteen keyframes swinging between 15 and -15 form twelve steps; with the set's 1000 ms
        // duration applied to the child, each step takes about 83 ms, and INFINITE repeat keeps it
        // going until the animator is stopped. The animated property is named by a decoded string.
        ObjectAnimator btnAnim = ObjectAnimator.ofFloat(ctaView, NativeStringDecoder.decode(new byte[]{}, 54), 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 15f, 0F, -15f, 0F);
        btnAnim.setRepeatCount(ValueAnimator.INFINITE);
        set.setDuration(1000);
        set.play(btnAnim);
        // Kept in the inherited animator field so the animation stays reachable after this method
        // returns.
        animator = set;
        set.start();
    }

    @Override
    public boolean isAdReady() {
        // Sizes the banner to fill the width at baseWidth dp tall, then always reports ready.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip(getContext(), baseWidth)));
        return true;
    }

    @Override
    public void setDownloadListener(final TextView downloadButton) {
        // Replaces any earlier listener on the ad model. Each handler changes the button only when
        // the model has button text; failure restores that text, while load and click show fixed
        // decoded labels, and progress is ignored.
        adModel.setAdListener(new AdInfo2.AdListener() {
            @Override
            public void onAdLoaded() {
                final String text = adModel.getButtonText();
                if (!TextUtils.isEmpty(text)) {
                    if (downloadButton != null) {
                        downloadButton.setText(StringDecoder.decode(new byte[]{}, 120));
                    }
                }
            }

            @Override
            public void onAdFailed(int errorCode, String errorMessage) {
                final String text = adModel.getButtonText();
                if (!TextUtils.isEmpty(text)) {
                    if (downloadButton != null) {
                        downloadButton.setText(adModel.getButtonText());
                    }
                }
            }

            @Override
            public void onAdProgress(int progress) {

            }

            @Override
            public void onAdClicked() {
                final String text = adModel.getButtonText();
                if (!TextUtils.isEmpty(text)) {
                    if (downloadButton != null) {
                        downloadButton.setText(NativeStringDecoder.decode(new byte[]{}, 56));
                    }
                }
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Needs a non-null bitmap, since its width and height are read below.
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.oag);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // A 100x100 image keeps its own size and is centered; 200x200, or a 100x120 image that is
        // not square, fills the frame.
        final int MAX_RECT_LENGTH = 150;
        // Small square images keep their own size instead of filling the frame
        if (width == height && (width < MAX_RECT_LENGTH || height < MAX_RECT_LENGTH)) {
            lp.width = width;
            lp.height = height;
        }
        // The frame shows a mutable RGB_565 copy, which this view owns and recycles in closeAd;
        // the caller's bitmap is not recycled here. If copy returns null, populateFrame falls back
        // to the image URL.
        imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        populateFrame(aspectLayout, imageBitmap);
        // Added after populateFrame, so in the FrameLayout this centered view draws on top of the
        // background image and overlay.
        aspectLayout.addView(imageView, lp);
        setGGLogo(controlBar);
    }

    @Override
    public void setMediaViewParams(View container) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The model's media image, if any, becomes the backdrop, and the container is stacked
        // above it.
        populateFrame(aspectLayout, adModel.getMediaImage());
        aspectLayout.addView(container, lp);
        setGGLogo(controlBar);
    }
}
