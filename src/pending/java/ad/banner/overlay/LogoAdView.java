/*
 * Shows a banner with a logo and a close view: onAdLoaded inflates and attaches the layout, wires
 * a tap on the close view to closeAd, and records the views with the base class. isAdReady later
 * sizes the banner, logo and close view from the session's layout type and may widen a container
 * fetched from AdManager, keeping its old width in savedWidth. closeAd writes that width back
 * before the base close. So isAdReady must follow onAdLoaded and come before closeAd for the
 * restore to apply.
 */
package ad.banner.overlay;

import ad.app.ui.res.image.AppImages;
import ad.imaging.loader.ImageLoader;
import ad.sdk.common.util.display.DensityUtil;
import ad.banner.view.AdManager;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import ad.view.base.BannerAdView;
import ad.security.strings.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.talrevo.MediaContainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class LogoAdView extends BannerAdView {
    private static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 86);
    private MediaContainer mediaContainer;
    private ImageView closeButton;
    private ImageView logoView;
    private View rootView;
    /**
     * Container width before widening; stays 0 when no widening took place.
     */
    private int savedWidth;

    public LogoAdView(@NonNull Context context, NativeAdData adModel) {
        super(context, adModel);
    }

    // Sizes the banner and close button by layout type and widens the host container when it is narrower.
    @Override
    public boolean isAdReady() {
        // Banner height in pixels; banner and logo are always six times as wide. Default 50 dp
        // gives 300x50 dp and leaves the close view alone; type 7 gives 480x80 dp with a close
        // view 20 dp tall (80/4), type 8 gives 600x100 dp, close view also 20 dp (100/5).
        int layoutType = this.adSession.getLayoutType();
        int closeButtonSize = DensityUtil.dp2px(getContext(), 50.0f);
        // closeButton and logoView come from onAdLoaded, so calling this first would hit null
        // views.
        ViewGroup.LayoutParams closeParams = this.closeButton.getLayoutParams();
        if (layoutType == 7) {
            closeButtonSize = DensityUtil.dp2px(getContext(), 80.0f);
            closeParams.height = closeButtonSize / 4;
            this.closeButton.setLayoutParams(closeParams);
        } else if (layoutType == 8) {
            closeButtonSize = DensityUtil.dp2px(getContext(), 100.0f);
            closeParams.height = closeButtonSize / 5;
            this.closeButton.setLayoutParams(closeParams);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeButtonSize * 6, closeButtonSize);
        // Gravity 1 centers the banner horizontally in its parent.
        layoutParams.gravity = 1;
        setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = this.logoView.getLayoutParams();
        params.width = closeButtonSize * 6;
        params.height = closeButtonSize;
        this.logoView.setLayoutParams(params);
        ViewGroup container = AdManager.getInstance().getContainer(NativeStringDecoder.decodeString(new byte[]{}, 70));
        if (container != null) {
            ViewGroup.LayoutParams layoutParams2 = container.getLayoutParams();
            // Only a narrower container is widened, and only then is its old width saved; a wide
            // enough or missing container leaves savedWidth as it was. Every path returns true.
            if (layoutParams2.width < closeButtonSize * 6) {
                this.savedWidth = layoutParams2.width;
                layoutParams2.width = closeButtonSize * 6;
                container.setLayoutParams(layoutParams2);
                return true;
            }
            return true;
        }
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bm) {
        ImageView mediaImageView = new ImageView(getContext());
        mediaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaImageView.setImageBitmap(bm);
        // The image keeps its own width (WRAP_CONTENT) at full container height, scaled to fit
        // inside.
        this.mediaContainer.addView(mediaImageView, new FrameLayout.LayoutParams(-2, -1));
    }

    @Override
    public void onAdLoaded() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.cko, null);
        addView(this.rootView);
        this.mediaContainer = (MediaContainer) this.rootView.findViewById(R.id.x6b);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.vxq);
        LinearLayout closeButtonContainer = (LinearLayout) this.rootView.findViewById(R.id.wv6);
        this.logoView = (ImageView) this.rootView.findViewById(R.id.mns);
        // The holder gets the media and close ids found in the same root view.
        this.adContainer = new AdViewHolder.Builder(this.rootView).setMediaId(R.id.x6b).setCloseId(R.id.vxq);
        this.mediaContainer.setRatio(1.6f);
        this.mediaContainer.setScreenOrientation(0);
        ImageLoader.with(getContext()).placeholder(AppImages.logo).into(this.logoView);
        setGGLogo(closeButtonContainer);
        this.overlayViews.add(this.rootView);
        this.overlayViews.add(this.mediaContainer);
        // A tap runs this class's closeAd, so the width restore happens before the base close.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoAdView.this.closeAd();
            }
        });
    }

    // Restores the host container width changed in isAdReady.
    @Override
    public void closeAd() {
        ViewGroup container = AdManager.getInstance().getContainer(StringDecoder.decodeAndDecrypt(new byte[]{}, 26));
        // Only a positive saved width is written back, so an ad that never widened the container
        // leaves it unchanged.
        if (container != null && this.savedWidth > 0) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = this.savedWidth;
            container.setLayoutParams(layoutParams);
        }
        super.closeAd();
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The media view fills the whole container.
        this.mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public String getAdType() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 255);
    }
}
