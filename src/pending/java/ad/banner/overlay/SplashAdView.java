/*
 * Builds a full-screen splash ad on top of BannerAdView. When the ad loads, onAdLoaded inflates
 * one of two layouts chosen by BannerConfig's layout type, fills the title, description and button
 * text from the NativeAdData, shows the host app's label, version and icon, and registers the
 * mask, media area and button as overlay views. A 4000 ms CountDownTimer ticking every 100 ms
 * updates the countdown label and closes the ad when it finishes, and tapping that label closes it
 * early. The media area is filled by setImageViewParams with a bitmap or by setMediaViewParams
 * with a media view, and each then adds the logo strip in the bottom-right corner.
 */
package ad.banner.overlay;

import ad.banner.view.AdInfo;
import ad.banner.view.AdRequest;
import ad.view.base.BannerAdView;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;
import app.image.cache.ImageLoader;
import app.link.AdSdkHelper.BannerConfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.velravio.RippleButtonView;
import com.talrevo.MediaContainer;

public class SplashAdView extends BannerAdView
{
    private static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 0x2f);
    private TextView countdownText;
    private CountDownTimer countDownTimer;
    /**
     * Created by inflation in onAdLoaded, so setImageViewParams and setMediaViewParams must run
     * after it.
     */
    private MediaContainer mediaLayout;
    private LinearLayout logoLayout;
    private ViewGroup rootView;
    private boolean hasImage;
    private boolean shown;




    /**
     * Passes both arguments straight to BannerAdView; no child views exist until onAdLoaded runs.
     */
    public SplashAdView(Context context, NativeAdData appContext)
    {
        super(context, appContext);
    }

    /**
     * Static accessor used by the anonymous CountDownTimer; it returns null until onAdLoaded has
     * looked up the label.
     */
    public static TextView getCountdownText(SplashAdView view)
    {
        return view.countdownText;
    }

    /**
     * !-!- 设置大图
     */
    private void addImage(final MediaContainer container, Bitmap bitmap)
    {
        // With a bitmap, the image and its full-size overlay from R.drawable.si are added at once.
        // Otherwise a blank ImageView and the same overlay are added first and the bitmap is set
        // later in the loader callback. In both paths the overlay is added second, so it draws
        // above the image.
        if (bitmap != null)
        {
            ImageView imageView = createImageView(getContext(), bitmap);
            FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, imgLayoutParams);

            //叠加蒙层图片
            ImageView shadowImageView = new ImageView(getContext());
            shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            shadowImageView.setImageResource(R.drawable.si);
            container.addView(shadowImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else
        {
            String imageUrl = getImageUrl();
            // A null or empty URL adds nothing to the container; only the final log line runs.
            if (!TextUtils.isEmpty(imageUrl))
            {
                final ImageView imageView = createImageView(getContext(), null);
                final FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(imageView, imgLayoutParams);

                //叠加蒙层图片
                ImageView shadowImageView = new ImageView(getContext());
                shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                shadowImageView.setImageResource(R.drawable.si);
                container.addView(shadowImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The callback may arrive after the ad is gone. If getObserverType1 returns null,
                // or the bitmap is null, the placeholder stays empty.
                loadImage(imageUrl, new ImageLoader.LoadCallback()
                {

                    // A failed download is only logged; the blank image and its overlay stay in
                    // place.
                    @Override
                    public void onLoadFail(String url, String errorMessage)
                    {
                        //图片下载失败
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 0xbd), StringDecoder.decodeAndDecrypt(new byte[]{}, 0x50) + errorMessage);
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap)
                    {
                        if (getObserverType1(SplashAdView.this) == null)
                        {
                            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xa4), NativeStringDecoder.decodeString(new byte[]{}, 0x90));
                            return;
                        }
                        if (bitmap == null)
                        {
                            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xed), StringDecoder.decodeAndDecrypt(new byte[]{}, 0xc9));
                            return;
                        }
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x2d), NativeStringDecoder.decodeString(new byte[]{}, 0xe0));
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }
        // Runs on every path, including when nothing was added.
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xb7), StringDecoder.decodeAndDecrypt(new byte[]{}, 0xe1));
    }

    /**
     * !-!- 显示APP名称、版本和图标
     */
    private void showAppInfo()
    {
        // The views are looked up in rootView, so this needs onAdLoaded to have inflated the
        // layout first.
        TextView appTitle = (TextView) rootView.findViewById(R.id.faz);
        TextView appVersion = (TextView) rootView.findViewById(R.id.dyf);
        ImageView appLogo = (ImageView) rootView.findViewById(R.id.poz);
        try
        {
            PackageManager packageManager = getContext().getPackageManager();
            // If the app's own package is not found, the exception is printed and the three views
            // keep their layout defaults.
            PackageInfo info = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            appTitle.setText(getContext().getResources().getString(labelRes));
            appVersion.setText(info.versionName);
            Drawable loadIcon = info.applicationInfo.loadIcon(packageManager);
            appLogo.setImageDrawable(loadIcon);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor for the inherited observerType1 field, used by the image loader callback.
     */
    public static AdRequest getObserverType1(SplashAdView view)
    {
        return view.observerType1;
    }

    /**
     * 设置点击监听
     */
    private void setListener(RippleButtonView adButtonView)
    {
        // Registering a no-op listener makes the splash view clickable, so taps on its background
        // are consumed with no action.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        countdownText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeAd();
            }
        });

        //设置下载监听
        setDownloadListener(adButtonView.getButtonView());
    }

    @Override
    public void onAdLoaded()
    {
        // A layout type of 0 selects layout zme and media orientation 0; any other value selects
        // gnd and orientation 1.
        int layoutType = BannerConfig.getInstance().getLayoutType();
        if (layoutType == 0)
        {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.zme, null);
        } else
        {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.gnd, null);
        }
        TextView desc = (TextView) rootView.findViewById(R.id.am7);
        countdownText = (TextView) rootView.findViewById(R.id.vxq);
        mediaLayout = (MediaContainer) rootView.findViewById(R.id.x6b);
        TextView title = (TextView) rootView.findViewById(R.id.ydh);
        RippleButtonView adButtonView = (RippleButtonView) rootView.findViewById(R.id.ppm);
        adButtonView.getButtonView().setId(R.id.ckh);

        // Built here but attached to mediaLayout only later, by setImageViewParams or
        // setMediaViewParams. A view can have only one parent, so only one of those two may run
        // per load.
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.wv6);

        // The builder's title id is R.id.am7, the view held in desc, and its desc id is R.id.ydh,
        // the view held in title. The text set below follows this mapping.
        adContainer = new AdViewHolder.Builder(rootView).setCtaId(R.id.ckh).setTitleId(R.id.am7).setDescId(R.id.ydh).setMediaId(R.id.x6b).setCloseId(R.id.vxq);

        if (layoutType == 0)
        {
            mediaLayout.setScreenOrientation(0);
        } else
        {
            mediaLayout.setScreenOrientation(1);
        }

        // The label shows seconds + 1, so it counts 4, 3, 2, 1 rather than 3 to 0. For example,
        // 3950 ms gives 3 and displays 4, and 2500 ms gives 2 and displays 3. A tick at exactly
        // 4000 ms gives 4, which the check below skips, so the label stays hidden.
        countDownTimer = new CountDownTimer(4000, 100)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                long seconds = millisUntilFinished / 1000L;
                if (getCountdownText(SplashAdView.this)!=null&&seconds < 4)
                {
                    getCountdownText(SplashAdView.this).setVisibility(View.VISIBLE);
                    getCountdownText(SplashAdView.this).setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x2e) + (seconds + 1) + NativeStringDecoder.decodeString(new byte[]{}, 0x79));
                }
            }

            @Override
            public void onFinish()
            {
                // Runs closeAd, which cancels this timer before BannerAdView closes the ad.
                closeAd();
            }
        };

        //白色背景，去掉内外边距
        View maskLayout = rootView.findViewById(R.id.kg1);
        maskLayout.setBackgroundColor(0xFFFFFFFF);
        maskLayout.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) maskLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        maskLayout.setLayoutParams(layoutParams);
        overlayViews.add(maskLayout);
        // With no ad data, only the mask is registered. The text, button, app info, listeners and
        // the final addView are all skipped, so rootView is never attached to this view.
        if (appContext == null)
        {
            return;
        }
        if (adButtonView != null)
        {
            adButtonView.setButtonColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 0xcc)));
            adButtonView.setRipplesColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 0x9a)));
        }
        // An empty description becomes "", and an empty title or button text falls back to a fixed
        // default string.
        String note = TextUtils.isEmpty(appContext.getDesc()) ? "" : appContext.getDesc();
        String adTitle = TextUtils.isEmpty(appContext.getTitle()) ? StringDecoder.decodeAndDecrypt(new byte[]{}, 0x5a) : appContext.getTitle();
        String btnText = TextUtils.isEmpty(appContext.getButtonText()) ? NativeStringDecoder.decodeString(new byte[]{}, 0xeb) : appContext.getButtonText();
        if (desc != null)
        {
            if (!TextUtils.isEmpty(adTitle))
            {
                desc.setText(adTitle);
            }
        }
        // The description is preferred over the title. For example, an empty description with the
        // title "X" puts "X" in both am7 and ydh.
        if (!TextUtils.isEmpty(note) || !TextUtils.isEmpty(adTitle))
        {
            String text = TextUtils.isEmpty(note) ? adTitle : note;
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }

        overlayViews.add(this.mediaLayout);
        overlayViews.add(adButtonView);
        adButtonView.getButtonView().setText(btnText);

        //显示APP名称、版本和图标
        showAppInfo();
        setListener(adButtonView);

        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 0x96), StringDecoder.decodeAndDecrypt(new byte[]{}, 0x1));
        // -1, -1 is MATCH_PARENT in both directions. rootView is attached last, once all its
        // children are set up.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-1, -1);
        addView(rootView, layoutParams1);
    }

    @Override
    public String getAdType()
    {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 0x21);
    }

    //结束广告
    @Override
    public void closeAd()
    {
        // Cancelling first prevents any later onTick or onFinish, so onFinish cannot call closeAd
        // a second time.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.closeAd();
    }

    @Override
    public void loadAd(AdInfo adInfo, String extra)
    {
        // The timer starts here only if onAdLoaded has already created it; otherwise this call
        // starts no countdown.
        super.loadAd(adInfo, extra);
        if (countDownTimer != null)
        {
            countDownTimer.start();
        }
    }

    @Override
    public boolean isAdReady()
    {
        // Every call resets this view to MATCH_PARENT with gravity 17 (Gravity.CENTER), and it
        // always reports ready.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        return true;
    }



    /**
     * !-!- 设置大图
     */
    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        // A null bitmap marks the ad as not loaded. When observerType1's status is -1, a
        // LOAD_FAILED event is logged with its placement value; any other status gets a new status
        // set instead.
        if (bitmap == null)
        {
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 0x34), NativeStringDecoder.decodeString(new byte[]{}, 0xa7));
            hasImage = false;
            if (observerType1.getStatus() == -1)
            {
                String placementId = observerType1.getValue(NativeStringDecoder.decodeString(new byte[]{}, 0xe1));
                AdRequest.logEvent(placementId, AdRequest.EventType.LOAD_FAILED, observerType1.getLoadState());
            } else
            {
                observerType1.setStatus(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xa3), "");
            }
            adLoaded = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.oag);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        // Bitmaps of at least 150 px on both sides fill mediaLayout and are scaled with
        // FIT_CENTER. Smaller ones keep their pixel size and are centered, so a 100x300 bitmap
        // stays 100x300.
        if (width >= 150 && height >= 150)
        {

        } else
        {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // Only landscape bitmaps change the media ratio; for example, 1200x628 gives about 1.91.
        // Square and portrait bitmaps leave the ratio as it was.
        if (width > height)
        {
            mediaLayout.setRatio(1.0f * width / height);
        }
        mediaLayout.addView(imageView, layoutParams);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5). The logo is added after the
        // image, so it draws on top.
        layoutParams2.gravity = 85;
        mediaLayout.addView(logoLayout, layoutParams2);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView)
    {
        // MATCH_PARENT width, WRAP_CONTENT height, centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        mediaLayout.setRatio(1.3333334F);
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xce), StringDecoder.decodeAndDecrypt(new byte[]{}, 0xb7) + 1.3333334F);
        // The URL image and its overlay are added before the media view, so they sit beneath it.
        addImage(mediaLayout, null);
        mediaLayout.addView(mediaView, layoutParams);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = 85;
        mediaLayout.addView(logoLayout, layoutParams2);
        setGGLogo(logoLayout);
    }
}
