/*
 * Builds an overlay ad banner: it picks one of several inflated layouts from the placement's
 * layout style, fills it with the ad's texts, icon, app details and media, and sizes and places
 * itself from the placement's config values. onAdLoaded resolves the layout, inflates contentView
 * and caches its child views in fields. isAdReady, loadAd, initListeners and the media setters
 * then read those fields, so they depend on onAdLoaded having run first. isAdReady turns config
 * numbers and screen size into bannerWidth, bannerHeight, bannerLeft and bannerTop, applies them
 * as this view's layout params and writes them back to the placement. closeAd releases the bitmap
 * copy kept in imageBitmap.
 */
package sdk.ads.core.view.banner;

import sdk.ads.common.app.context.ContextProvider;
import sdk.ads.common.tools.display.OrientationUtils;
import sdk.ads.common.tools.display.UnitConverter;
import sdk.ads.common.tools.image.loader.ImageLoadListener;
import sdk.ads.common.tools.util.AdLog;
import sdk.ads.common.tools.util.ScreenSize;
import sdk.ads.common.tools.util.ScreenUtils;
import sdk.ads.core.model.AdData;
import sdk.ads.core.model.AdSdk;
import sdk.ads.core.view.AdInfo;
import sdk.ads.core.view.AdRequest;
import sdk.ads.core.view.ViewBinder;
import ad.view.base.BaseAdView;
import sdk.ads.core.view.util.PositionParser;
import sdk.assets.bundled.images.guide.GuideImages;
import sdk.imaging.core.ImageLoader;
import sdk.protect.strings.codec.impl.StringCodec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallaren.treasure.R;
import com.media.MediaContainerView;
import com.text.codec.TextDecoder;

public class OverlayBannerAdView extends BaseAdView {
    private static final String TAG = StringCodec.decode(new byte[]{}, 254);
    private TextView privacyLinkView;
    private boolean backgroundReady;
    private int screenHeight;
    private TextView appVersionView;
    private ImageView iconView;
    private TextView actionButton;
    private MediaContainerView mediaContainer;
    /**
     * Layout resource chosen by resolveLayout and inflated in onAdLoaded.
     */
    private int layoutResId;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Bitmap this view owns: either the RGB_565 copy from setImageViewParams or the bitmap loaded
     * in showMediaBackground. closeAd recycles it.
     */
    private Bitmap imageBitmap;
    private TextView descriptionLinkView;
    private TextView appNameView;
    private int screenWidth;
    /**
     * Set equal to bannerWidth in isAdReady; the style 1 and style 3 branches there then overwrite
     * it.
     */
    private int bannerHeight;
    /**
     * Holds the layout style after resolveLayout has mapped unknown values to 0, so the size
     * branches in isAdReady only see 0 to 7.
     */
    private int layoutType;
    private boolean layoutApplied;
    private AdData lastAdData;
    private TextView developerView;
    private int lastLayoutWidth;
    private int lastLayoutHeight;
    private int bannerWidth;
    private TextView permissionLinkView;
    private int bannerLeft;
    private LinearLayout logoLayout;
    private TextView descriptionView;
    private ViewGroup contentView;
    private int bannerTop;

    public OverlayBannerAdView(@NonNull Context context, @NonNull AdRequest request) {
        super(context, request);
    }

    private void onPrivacyClick(View view) {
        adData.openInfoLink(AdInfo.Link.Type.PRIVACY, view);
    }

    /**
     * Fills the media container with a background image and an overlay drawable stretched on top
     * of it. A FrameLayout draws children in the order they are added, so the image goes first and
     * the overlay second. With no bitmap, the image is fetched from getImageUrl() and set into the
     * already-added view when the load finishes. A solid background colour is used instead when
     * there is no URL or the load yields nothing.
     */
    private void showMediaBackground(MediaContainerView container, Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView view = createImageView(getContext(), bitmap);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is MATCH_PARENT, so both layers fill the container.
            container.addView(view, new FrameLayout.LayoutParams(-1, -1));
            ImageView overlayView = new ImageView(getContext());
            overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
            overlayView.setImageResource(R.drawable.si);
            container.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                // Gravity 17 is CENTER, the sum of CENTER_HORIZONTAL (1) and CENTER_VERTICAL (16).
                params.gravity = 17;
                container.addView(imageView, params);
                ImageView overlayView = new ImageView(getContext());
                overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayView.setImageResource(R.drawable.si);
                container.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onLoadFail(String url, String reason) {
                        // Both callbacks return early when placement is null, and then leave the
                        // container as it is.
                        if (placement == null) {
                            AdLog.warn(StringCodec.decode(new byte[]{}, 30),
                                    StringCodec.decode(new byte[]{}, 188));
                            return;
                        }
                        AdLog.debug(StringCodec.decode(new byte[]{}, 166),
                                TextDecoder.decodeString(new byte[]{}, 58) + reason);
                        container.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 147)));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap loadedBitmap) {
                        if (placement == null) {
                            AdLog.warn(StringCodec.decode(new byte[]{}, 96),
                                    TextDecoder.decodeString(new byte[]{}, 16));
                            return;
                        }
                        if (loadedBitmap == null) {
                            AdLog.debug(StringCodec.decode(new byte[]{}, 36),
                                    StringCodec.decode(new byte[]{}, 65));
                            container.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 30)));
                            return;
                        }
                        AdLog.debug(StringCodec.decode(new byte[]{}, 143),
                                StringCodec.decode(new byte[]{}, 24));
                        // Kept in imageBitmap so that closeAd recycles the loaded bitmap as well.
                        imageBitmap = loadedBitmap;
                        imageView.setImageBitmap(imageBitmap);
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 248)));
            }
        }
        AdLog.debug(TextDecoder.decodeString(new byte[]{}, 217),
                StringCodec.decode(new byte[]{}, 169));
    }

    private void onPermissionClick(View view) {
        adData.openInfoLink(AdInfo.Link.Type.PERMISSION, view);
    }

    private void onDescriptionClick(View view) {
        adData.openInfoLink(AdInfo.Link.Type.DESCRIPTION, view);
    }

    /**
     * Maps the placement's layout style to a layout resource. Styles 3 and 7 share one layout, but
     * isAdReady sizes style 7 like style 0. Any other value, for example 9, becomes style 0 with
     * its layout, so later code never sees an unmapped style.
     */
    private void resolveLayout() {
        layoutType = placement.getLayoutStyle();
        switch (layoutType) {
            case 0:
                layoutResId = R.layout.w6n;
                break;
            case 1:
                layoutResId = R.layout.uqm;
                break;
            case 2:
                layoutResId = R.layout.uf9;
                break;
            case 3:
            case 7:
                layoutResId = R.layout.vp9;
                break;
            case 4:
                layoutResId = R.layout.bsu;
                break;
            case 5:
                layoutResId = R.layout.rff;
                break;
            case 6:
                layoutResId = R.layout.hil;
                break;
            default:
                layoutType = 0;
                layoutResId = R.layout.w6n;
        }

    }

    /**
     * Shows the app-details block only when the ad has an app name. It fills in the name, version
     * and developer, and wires three link views to openInfoLink with the PRIVACY, PERMISSION and
     * DESCRIPTION types. When the inflated layout lacks these ids, findViewById returns null and
     * the cast or call throws. The catch logs it so that onAdLoaded carries on without app
     * details.
     */
    private void initAppInfo() {
        try {
            String appName = adData.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                RelativeLayout appInfoLayout = (RelativeLayout) contentView.findViewById(R.id.y0);
                appNameView = (TextView) contentView.findViewById(R.id.qk);
                appVersionView = (TextView) contentView.findViewById(R.id.gdb);
                developerView = (TextView) contentView.findViewById(R.id.n5p);
                privacyLinkView = (TextView) contentView.findViewById(R.id.pzh);
                permissionLinkView = (TextView) contentView.findViewById(R.id.txh);
                descriptionLinkView = (TextView) contentView.findViewById(R.id.q66);
                appInfoLayout.setVisibility(View.VISIBLE);
                String appVersion = adData.getAppVersion();
                String developer = adData.getDeveloper();
                appNameView.setText(appName);
                appVersionView.setText(appVersion);
                developerView.setText(developer);
                AdLog.warn(StringCodec.decode(new byte[]{}, 224),
                        TextDecoder.decodeString(new byte[]{}, 241) + appName
                        + StringCodec.decode(new byte[]{}, 214)
                        + appVersion
                        + StringCodec.decode(new byte[]{}, 40) + developer);
                privacyLinkView.setText(TextDecoder.decodeString(new byte[]{}, 125));
                privacyLinkView.setOnClickListener(view -> onPrivacyClick(view));
                permissionLinkView.setText(TextDecoder.decodeString(new byte[]{}, 164));
                permissionLinkView.setOnClickListener(view -> onPermissionClick(view));
                descriptionLinkView.setText(TextDecoder.decodeString(new byte[]{}, 108));
                descriptionLinkView.setOnClickListener(view -> onDescriptionClick(view));
            } else {
                AdLog.warn(StringCodec.decode(new byte[]{}, 201),
                        TextDecoder.decodeString(new byte[]{}, 101));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdLog.debug(StringCodec.decode(new byte[]{}, 173),
                    StringCodec.decode(new byte[]{}, 242) + e);
        }
    }

    /**
     * Needs closeButton, which onAdLoaded assigns before calling this, and runs only after
     * actionButton has been looked up. The close button routes to this class's closeAd override.
     */
    private void initListeners() {
        // Consumes clicks so they do not reach the views below the overlay.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayBannerAdView.this.closeAd();
            }
        });
        TextView button = actionButton;
        // Not every layout has an action button, so the download listener is attached only when
        // the view exists.
        if (button != null) {
            setDownloadListener(button);
        }
    }

    /**
     * Inflates the chosen layout, caches its child views, binds the ad's texts and icon, and
     * registers the clickable views and the ViewBinder ids. It finally adds contentView centered
     * at full size. The close button stays invisible here; loadAd decides when it appears.
     */
    @Override
    public void onAdLoaded() {
        resolveLayout();
        // Screen width and height are stored for isAdReady, which uses them to re-center a clamped
        // banner and to size the full-screen style 1.
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(TextDecoder.decodeString(new byte[]{}, 84));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Inflating with a null root means the root element's layout_ attributes are not applied;
        // contentView gets the params passed to addView at the end of this method.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        closeButton = (ImageView) contentView.findViewById(R.id.vxq);
        mediaContainer = (MediaContainerView) contentView.findViewById(R.id.x6b);
        descriptionView = (TextView) contentView.findViewById(R.id.ydh);
        actionButton = (TextView) contentView.findViewById(R.id.ckh);
        iconView = (ImageView) contentView.findViewById(R.id.n2t);
        titleView = (TextView) contentView.findViewById(R.id.am7);
        logoLayout = (LinearLayout) contentView.findViewById(R.id.wv6);
        View clickArea = contentView.findViewById(R.id.kg1);
        initAppInfo();
        // The builder is kept both in the inherited viewBinderBuilder field and in a local
        // variable. Later steps add title, description and action ids through the field, and only
        // for views the layout actually has.
        ViewBinder.Builder binderBuilder = viewBinderBuilder = new ViewBinder.Builder(contentView)
                .mediaViewId(R.id.x6b).logoLayoutId(R.id.wv6);
        ImageView icon = iconView;
        if (icon != null) {
            binderBuilder.iconId(icon.getId());
        }
        mediaContainer.setScreenOrientation(1);
        // The click area, the media container and, further down, the action button are the views
        // registered as clickable.
        clickableViews.add(clickArea);
        clickableViews.add(mediaContainer);
        if (iconView != null && !TextUtils.isEmpty(adData.getIconUrl())) {
            loadImage(adData.getIconUrl(), new ImageLoadListener() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (placement == null) {
                        AdLog.warn(TextDecoder.decodeString(new byte[]{}, 216),
                                StringCodec.decode(new byte[]{}, 127));
                        return;
                    }
                    // Stored in the inherited iconBitmap field before being shown.
                    iconBitmap = bitmap;
                    iconView.setImageBitmap(iconBitmap);
                }

                @Override
                public void onLoadFail(String url, String reason) {
                }
            });
        }
        String title;
        if (!TextUtils.isEmpty(adData.getTitle())) {
            title = adData.getTitle();
        } else {
            title = TextDecoder.decodeString(new byte[]{}, 235);
        }
        String description;
        if (!TextUtils.isEmpty(adData.getDescription())) {
            description = adData.getDescription();
        } else {
            description = "";
        }
        String actionText = !TextUtils.isEmpty(adData.getActionText()) ? adData.getActionText()
                : StringCodec.decode(new byte[]{}, 154);
        TextView titleTextView = titleView;
        if (titleTextView != null) {
            titleTextView.setText(title);
            viewBinderBuilder.titleId(titleView.getId());
        }
        // The description view shows the description when there is one and otherwise repeats the
        // title. For example, title "Game" with an empty description puts "Game" in both views.
        if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(description)) {
                title = description;
            }
            TextView descriptionTextView = descriptionView;
            if (descriptionTextView != null) {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionView.setText(title);
                viewBinderBuilder.descriptionId(descriptionView.getId());
            }
        }
        TextView button = actionButton;
        if (button != null) {
            clickableViews.add(button);
            actionButton.setText(actionText);
            viewBinderBuilder.actionId(R.id.ckh);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout until loadAd reveals
        // it.
        closeButton.setVisibility(View.INVISIBLE);
        initListeners();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        addView(contentView, params);
    }

    @Override
    public String getAdType() {
        return StringCodec.decode(new byte[]{}, 193);
    }

    @Override
    public void closeAd() {
        AdLog.warn(StringCodec.decode(new byte[]{}, 127),
                StringCodec.decode(new byte[]{}, 134) + placement.getSlotId());
        super.closeAd();
        Bitmap bitmap = imageBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    @Override
    public void loadAd(AdData data, String s) {
        super.loadAd(data, s);
        try {
            ArrayMap<String, String> extras = placement.getExtras();
            boolean hideClose;
            if (extras != null && extras.size() > 0
                    && TextUtils.equals(extras.get(StringCodec.decode(new byte[]{}, 177)),
                    StringCodec.decode(new byte[]{}, 155))) {
                hideClose = true;
            } else {
                hideClose = false;
            }
            AdLog.info(TextDecoder.decodeString(new byte[]{}, 42),
                    TextDecoder.decodeString(new byte[]{}, 38) + hideClose);
            if (!hideClose) {
                int delay = getCloseDelay(placement);
                if (delay > 0) {
                    // A no-argument Handler posts to the current thread's Looper, so this call has
                    // to run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }, delay);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                closeButton.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAdReady() {
        try {
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 174),
                    TextDecoder.decodeString(new byte[]{}, 139)
                    + placement.getSlotId());
            ScreenSize screenSize = ScreenUtils.getScreenSize(AdSdk.getInstance().getContext());
            int displayWidth = screenSize.getWidth();
            int displayHeight = screenSize.getHeight();
            int configWidth = Integer.parseInt(placement.getConfig(TextDecoder.decodeString(new byte[]{}, 224)));
            int configHeight = Integer.parseInt(placement.getConfig(TextDecoder.decodeString(new byte[]{}, 254)));
            boolean portrait;
            // Non-zero width and height from config are taken as given. Otherwise one side follows
            // the display width (portrait) or height (landscape), and the other is -2, i.e.
            // WRAP_CONTENT.
            if (configWidth != 0 && configHeight != 0) {
                portrait = false;
            } else {
                portrait = OrientationUtils.isPortrait(ContextProvider.getInstance().getContext());
                if (portrait) {
                    configHeight = -2;
                    configWidth = displayWidth;
                } else {
                    configHeight = displayHeight;
                    configWidth = -2;
                }
            }
            Pair pair = PositionParser.parse(placement.getConfig(StringCodec.decode(new byte[]{}, 28)));
            int posX = (Integer) pair.first;
            int posY = (Integer) pair.second;
            // One percent of the display in each direction; a 1080 by 1920 display gives 10.8 and
            // 19.2 pixels per percent.
            float widthUnit = displayWidth / 100.0F;
            float heightUnit = displayHeight / 100.0F;
            int defaultLeft = Integer.parseInt(placement.getConfig(StringCodec.decode(new byte[]{}, 167)));
            int defaultTop = Integer.parseInt(placement.getConfig(TextDecoder.decodeString(new byte[]{}, 158)));
            bannerWidth = Integer.parseInt(placement.getConfig(StringCodec.decode(
                    new byte[]{74, 48, 52, 111, 85, 84, 69, 61, 10}, 26)));
            bannerLeft = Integer.parseInt(placement.getConfig(StringCodec.decode(
                    new byte[]{107, 103, 61, 61, 10}, 45)));
            bannerTop = Integer.parseInt(placement.getConfig(TextDecoder.decodeString(new byte[]{}, 241)));
            AdLog.debug(TextDecoder.decodeString(new byte[]{30, 123, 14, 77, 36, 110, 21, -56, -115, -84, -19, 19, 13, 46, 41, -55}, 154),
                    TextDecoder.decodeString(new byte[]{35, 75, 38, 92, 21, 79, 125, -25, -82, -90, -87}, 186)
                    + placement.getSlotId());
            AdLog.debug(StringCodec.decode(new byte[]{97, 65, 49, 52, 79, 49, 73, 89, 89, 55, 55, 55, 50, 112, 116, 108, 101, 49, 104, 102, 118, 119, 61, 61, 10}, 43),
                    StringCodec.decode(new byte[]{74, 85, 89, 50, 88, 106, 78, 106, 74, 117, 83, 103, 117, 79, 73, 61, 10}, 51)
                    + displayWidth);
            AdLog.debug(StringCodec.decode(new byte[]{87, 68, 49, 73, 67, 50, 73, 111, 85, 52, 55, 76, 54, 113, 116, 86, 83, 50, 104, 118, 106, 119, 61, 61, 10}, 83),
                    StringCodec.decode(new byte[]{99, 120, 66, 103, 67, 71, 85, 49, 98, 54, 72, 111, 52, 55, 108, 85, 10}, 224)
                    + displayHeight);
            AdLog.debug(StringCodec.decode(new byte[]{54, 73, 51, 52, 117, 57, 75, 89, 52, 122, 53, 55, 87, 104, 118, 108, 43, 57, 106, 102, 80, 119, 61, 61, 10}, 235),
                    StringCodec.decode(new byte[]{90, 81, 120, 113, 69, 51, 77, 61, 10}, 25)
                    + configWidth);
            AdLog.debug(StringCodec.decode(new byte[]{80, 108, 115, 117, 98, 81, 82, 79, 78, 101, 105, 116, 106, 77, 48, 122, 76, 81, 52, 74, 54, 81, 61, 61, 10}, 238),
                    StringCodec.decode(new byte[]{111, 115, 101, 115, 120, 113, 98, 115, 10}, 253)
                    + configHeight);
            AdLog.debug(TextDecoder.decodeString(new byte[]{-32, -123, -16, -77, -38, -112, -21, 54, 115, 82, 19, -19, -13, -48, -41, 55}, 7),
                    TextDecoder.decodeString(new byte[]{9, 96, 12, 94, 46}, 191) + posX);
            AdLog.debug(TextDecoder.decodeString(new byte[]{-64, -91, -48, -109, -6, -80, -53, 22, 83, 114, 51, -51, -45, -16, -9, 23}, 87),
                    TextDecoder.decodeString(new byte[]{-111, -8, -108, -58, -73}, 75) + posY);
            AdLog.debug(TextDecoder.decodeString(new byte[]{94, 59, 78, 13, 100, 46, 85, -120, -51, -20, -83, 83, 77, 110, 105, -119}, 194),
                    TextDecoder.decodeString(new byte[]{-13, -112, -32, -120, -27, -75, -16}, 252) + screenWidth);
            AdLog.debug(StringCodec.decode(new byte[]{50, 76, 51, 73, 105, 43, 75, 111, 48, 119, 53, 76, 97, 105, 118, 86, 121, 43, 106, 118, 68, 119, 61, 61, 10}, 19),
                    StringCodec.decode(new byte[]{119, 54, 68, 81, 117, 78, 87, 70, 51, 119, 61, 61, 10}, 230)
                    + screenHeight);
            int top = bannerTop;
            // When the banner would extend past the bottom, its width shrinks to the space left
            // and it is re-centered horizontally. Example: display height 1920, top 1500, width
            // 600 gives 2100, so the width becomes 420 and left becomes (1080 - 420) / 2 = 330.
            if (bannerWidth + top > displayHeight) {
                int width = bannerWidth = displayHeight - top;
                bannerLeft = (screenWidth - width) / 2;
            } else if (top > displayHeight) {
                placement.reportError(TextDecoder.decodeString(new byte[]{}, 199),
                        TextDecoder.decodeString(new byte[]{-7, 28, -98, 47, -62, 88, -19, -94, 56, -38, 13, 37, -30, 77, -106, -108, -3, -50, -12}, 28),
                        "", "");
                ready = false;
                return false;
            }
            // The banner is square: its height follows its width.
            bannerHeight = bannerWidth;
            AdLog.debug(StringCodec.decode(new byte[]{52, 73, 88, 119, 115, 57, 113, 81, 54, 122, 90, 122, 85, 104, 80, 116, 56, 57, 68, 88, 78, 119, 61, 61, 10}, 135),
                    StringCodec.decode(new byte[]{56, 53, 118, 50, 106, 78, 48, 61, 10}, 140)
                    + bannerTop);
            AdLog.debug(TextDecoder.decodeString(new byte[]{-116, -23, -100, -33, -74, -4, -121, 90, 31, 62, 127, -127, -97, -68, -69, 91}, 161),
                    TextDecoder.decodeString(new byte[]{115, 27, 118, 12, 92}, 8) + bannerLeft);
            AdLog.debug(TextDecoder.decodeString(new byte[]{126, 27, 110, 45, 68, 14, 117, -88, -19, -52, -115, 115, 109, 78, 73, -87}, 182),
                    TextDecoder.decodeString(new byte[]{-51, -91, -56, -78, -19}, 159) + bannerWidth);
            AdLog.debug(TextDecoder.decodeString(new byte[]{-50, -85, -34, -99, -12, -66, -59, 24, 93, 124, 61, -61, -35, -2, -7, 25}, 28),
                    TextDecoder.decodeString(new byte[]{}, 71) + bannerHeight);
            FrameLayout.LayoutParams params;
            // With a configured size the params use it directly. Otherwise the view is made a
            // square of the display width (portrait) or height (landscape), and its position is
            // set later by a layout listener once its measured size is known.
            if (bannerWidth != 0 && bannerHeight != 0) {
                params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
            } else {
                if (portrait) {
                    params = new FrameLayout.LayoutParams(displayWidth, displayWidth);
                } else {
                    params = new FrameLayout.LayoutParams(displayHeight, displayHeight);
                }
                // Places the banner by percentage of the screen once its own size is known.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The last seen size lets the listener skip layout passes where the size did
                    // not change. setLayoutParams at the end of the callback requests another
                    // layout, which fires this listener again.
                    public int left;
                    public int top;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        if (lastHeight == OverlayBannerAdView.this.getHeight() && lastWidth == OverlayBannerAdView.this.getWidth()) {
                            return;
                        }
                        int yPercent = posY;
                        int xPercent = posX;
                        lastHeight = OverlayBannerAdView.this.getHeight();
                        lastWidth = OverlayBannerAdView.this.getWidth();
                        AdLog.info(StringCodec.decode(new byte[]{}, 50),
                                StringCodec.decode(new byte[]{}, 28)
                                + placement.getPosition() + this);
                        AdLog.info(StringCodec.decode(new byte[]{}, 28),
                                TextDecoder.decodeString(new byte[]{}, 23) + displayWidth);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 188),
                                TextDecoder.decodeString(new byte[]{}, 205) + displayHeight);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 205),
                                StringCodec.decode(new byte[]{}, 3) + xPercent);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 139),
                                StringCodec.decode(new byte[]{}, 3) + yPercent);
                        AdLog.info(StringCodec.decode(new byte[]{}, 68),
                                TextDecoder.decodeString(new byte[]{}, 239) + lastWidth);
                        AdLog.info(StringCodec.decode(new byte[]{}, 198),
                                TextDecoder.decodeString(new byte[]{}, 29) + lastHeight);
                        // When config gives no position (-1, -1), the placement's position name
                        // picks a preset: 20 percent or 80 percent along the longer screen axis
                        // and centered on the other, the exact center, or the default left/top
                        // from config. Example: portrait 1080 by 1920 with a 400 px square view at
                        // the first preset gives top = 20 * 19.2 - 200 = 184 and left = 50 * 10.8
                        // - 200 = 340.
                        if (yPercent == -1 && xPercent == -1) {
                            if (StringCodec.decode(new byte[]{}, 190)
                                    .equals(placement.getPosition())) {
                                if (displayHeight > displayWidth) {
                                    xPercent = 50;
                                    yPercent = 20;
                                } else {
                                    yPercent = 50;
                                    xPercent = 20;
                                }
                                top = (int) (yPercent * heightUnit) - lastHeight / 2;
                                left = (int) (xPercent * widthUnit) - lastWidth / 2;
                            } else if (StringCodec.decode(new byte[]{}, 173)
                                    .equals(placement.getPosition())) {
                                if (displayHeight > displayWidth) {
                                    xPercent = 50;
                                    yPercent = 80;
                                } else {
                                    yPercent = 50;
                                    xPercent = 80;
                                }
                                top = (int) (yPercent * heightUnit) - lastHeight / 2;
                                left = (int) (xPercent * widthUnit) - lastWidth / 2;
                            } else if (placement.getPosition()
                                    .equals(TextDecoder.decodeString(new byte[]{}, 13))) {
                                float center = 50;
                                top = (int) (heightUnit * center) - lastHeight / 2;
                                left = (int) (center * widthUnit) - lastWidth / 2;
                                yPercent = 50;
                                xPercent = 50;
                            } else {
                                top = defaultTop;
                                left = defaultLeft;
                            }
                        } else {
                            // A single missing coordinate defaults to 50 percent. The y value is
                            // counted from the bottom, so posY 30 places the view's center at 70
                            // percent of the height, 1344 px on a 1920 px display.
                            if (yPercent == -1) {
                                yPercent = 50;
                            }
                            yPercent = 100 - yPercent;
                            top = (int) (yPercent * heightUnit) - lastHeight / 2;
                            if (xPercent == -1) {
                                xPercent = 50;
                            }
                            left = (int) (xPercent * widthUnit) - lastWidth / 2;
                        }
                        ViewGroup.LayoutParams currentParams = OverlayBannerAdView.this.getLayoutParams();
                        // Margins are applied only when the parent gave this view FrameLayout
                        // params. Other params are reapplied unchanged.
                        if (currentParams instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) currentParams;
                            frameParams.topMargin = top;
                            frameParams.leftMargin = left;
                        }
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 22),
                                StringCodec.decode(new byte[]{}, 41) + xPercent);
                        AdLog.info(StringCodec.decode(new byte[]{}, 215),
                                StringCodec.decode(new byte[]{}, 80) + yPercent);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 140),
                                StringCodec.decode(new byte[]{}, 113) + left);
                        AdLog.info(StringCodec.decode(new byte[]{}, 80),
                                TextDecoder.decodeString(new byte[]{}, 238) + top);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 9),
                                TextDecoder.decodeString(new byte[]{}, 229)
                                + currentParams.width);
                        AdLog.info(StringCodec.decode(new byte[]{}, 247),
                                TextDecoder.decodeString(new byte[]{}, 219)
                                + currentParams.height);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 171),
                                TextDecoder.decodeString(new byte[]{}, 163) + lastWidth);
                        AdLog.info(TextDecoder.decodeString(new byte[]{}, 57),
                                StringCodec.decode(new byte[]{}, 218) + lastHeight);
                        OverlayBannerAdView.this.setLayoutParams(currentParams);
                    }
                });
            }
            // These margins are set again after the style branches, because style 1 resets
            // bannerTop and bannerLeft to zero.
            params.topMargin = bannerTop;
            params.leftMargin = bannerLeft;
            int type = layoutType;
            // Styles 4 to 6 resize the action button. Style 4 and style 6 use width = 3/7 of
            // bannerWidth and height = 4/9 of that; for 700 this gives 300 by 133. Style 5 keeps
            // the width and uses a sixth of bannerHeight. The height is only ever lowered, never
            // raised.
            if (type > 3 && type < 7) {
                ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                int width = buttonParams.width;
                int height = buttonParams.height;
                int style = layoutType;
                if (style != 4) {
                    if (style == 5) {
                        height = bannerHeight / 6;
                    } else if (style == 6) {
                        try {
                            RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
                            // Style 6 also pushes the media container down by a twentieth of the
                            // banner height. The cast assumes a RelativeLayout parent, and a
                            // failure is only printed.
                            mediaParams.topMargin = bannerHeight / 20;
                            mediaContainer.setLayoutParams(mediaParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        width = bannerWidth * 3 / 7;
                        height = width * 4 / 9;
                    }
                } else {
                    width = bannerWidth * 3 / 7;
                    height = width * 4 / 9;
                }
                if (buttonParams.height > height) {
                    buttonParams.height = height;
                }
                buttonParams.width = width;
                // Text size is two fifths of the button height converted to sp. The button caps it
                // at 18, the description takes it uncapped, and the title uses it plus 5.
                float textSize = UnitConverter.pxToSp(getContext(), buttonParams.height * 2 / 5);
                actionButton.setTextSize(textSize > 18.0F ? 18.0F : textSize);
                actionButton.setLayoutParams(buttonParams);
                descriptionView.setTextSize(textSize);
                TextView title = (TextView) contentView.findViewById(R.id.am7);
                if (title != null) {
                    title.setTextSize(textSize + 5.0F);
                }
            } else if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        TextView title = titleView;
                        if (title != null) {
                            // Styles 0 and 7 scale everything against a 720 px reference width,
                            // with sizes in pixels (unit 0 is COMPLEX_UNIT_PX). A 720 px banner
                            // gives a 30 px title, 33 px description, 54 px icon, and a 360 by 132
                            // button whose text is 0.4 of 132.4 px in sp.
                            title.setTextSize(0, bannerWidth * 30 / 720);
                        }
                        TextView description = descriptionView;
                        if (description != null) {
                            description.setTextSize(0, bannerWidth * 33 / 720);
                        }
                        ImageView icon = iconView;
                        if (icon != null) {
                            ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
                            iconParams.height = iconParams.width = bannerWidth * 18 * 3 / 720;
                            iconView.setLayoutParams(iconParams);
                        }
                        TextView button = actionButton;
                        if (button != null) {
                            ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
                            int width = bannerWidth;
                            buttonParams.width = width / 2;
                            buttonParams.height = width * 110 / 598;
                            actionButton.setTextSize(UnitConverter.pxToSp(getContext(),
                                    bannerWidth * 110.0F / 598.0F) * 4 / 10);
                            actionButton.setLayoutParams(buttonParams);
                        }
                        ImageView guideView = (ImageView) contentView.findViewById(R.id.udn);
                        ImageLoader.with(getContext())
                                .load(GuideImages.ACTION_GUIDE)
                                .into(guideView);
                    } else {
                        // Style 3 is 4:3 rather than square: a width of 600 gives a height of 450,
                        // and bannerHeight is updated to match.
                        params.height = bannerHeight = params.width * 3 / 4;
                        TextView title = titleView;
                        if (title != null) {
                            title.setTextSize(0, bannerWidth * 40 / 720);
                        }
                        TextView description = descriptionView;
                        if (description != null) {
                            description.setTextSize(0, bannerWidth * 33 / 720);
                        }
                        TextView button = actionButton;
                        if (button != null) {
                            ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
                            int width = bannerWidth;
                            buttonParams.width = width / 2;
                            buttonParams.height = width * 110 / 598;
                            actionButton.setTextSize(UnitConverter.pxToSp(getContext(),
                                    bannerWidth * 110.0F / 598.0F) * 4 / 10);
                            actionButton.setLayoutParams(buttonParams);
                        }
                        ImageView guideView = (ImageView) contentView.findViewById(R.id.udn);
                        ImageLoader.with(getContext())
                                .load(GuideImages.ACTION_GUIDE)
                                .into(guideView);
                    }
                }
            } else {
                // Style 1 fills the parent with no margins, reports the full screen size as its
                // geometry, and sets a 16:9 ratio on the media container (1.7777778 is 16/9).
                params.width = -1;
                params.height = -1;
                params.topMargin = 0;
                params.leftMargin = 0;
                bannerWidth = screenWidth;
                bannerHeight = screenHeight;
                bannerLeft = 0;
                bannerTop = 0;
                mediaContainer.setRatio(1.7777778F);
            }
            params.topMargin = bannerTop;
            params.leftMargin = bannerLeft;
            setLayoutParams(params);
            // The final geometry is stored in the placement as strings, after any clamping or
            // style changes.
            placement.putParam(TextDecoder.decodeString(new byte[]{}, 124), "" + bannerWidth);
            placement.putParam(StringCodec.decode(new byte[]{}, 60), "" + bannerHeight);
            placement.putParam(StringCodec.decode(new byte[]{}, 212), "" + bannerLeft);
            placement.putParam(StringCodec.decode(new byte[]{}, 254), "" + bannerTop);
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 196),
                    TextDecoder.decodeString(new byte[]{}, 165) + bannerLeft);
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 105),
                    StringCodec.decode(new byte[]{}, 121) + bannerTop);
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 51),
                    StringCodec.decode(new byte[]{}, 69) + bannerWidth);
            AdLog.debug(StringCodec.decode(new byte[]{}, 46),
                    StringCodec.decode(new byte[]{}, 33) + bannerHeight);
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 121),
                    TextDecoder.decodeString(new byte[]{}, 85) + params.width);
            AdLog.debug(TextDecoder.decodeString(new byte[]{}, 58),
                    TextDecoder.decodeString(new byte[]{}, 191) + params.height);
            return true;
        } catch (Exception e) {
            placement.reportError(StringCodec.decode(new byte[]{}, 29),
                    TextDecoder.decodeString(new byte[]{}, 94), "", "");
            AdLog.error(TextDecoder.decodeString(new byte[]{}, 27),
                    StringCodec.decode(new byte[]{}, 243) + placement.getSlotId()
                    + TextDecoder.decodeString(new byte[]{}, 207), e);
            return false;
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        view.setId(R.id.oag);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        if (width < 150.0F || height < 150.0F) {
            params.width = width;
            params.height = height;
        }
        AdLog.debug(TextDecoder.decodeString(new byte[]{}, 87),
                StringCodec.decode(new byte[]{}, 81) + layoutType
                + StringCodec.decode(new byte[]{}, 215) + mediaContainer.getRatio());
        Bitmap copy = imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        showMediaBackground(mediaContainer, copy);
        mediaContainer.addView(view, params);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = 17;
        showMediaBackground(mediaContainer, adData.getCoverBitmap());
        mediaContainer.addView(view, params);
        setGGLogo(logoLayout);
    }
}
