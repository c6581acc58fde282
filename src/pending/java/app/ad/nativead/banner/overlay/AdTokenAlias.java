/*
 * Builds a native ad overlay out of a frame that holds three positioned views: an image/media
 * container, a background view and a title view. onAdLoaded creates these views and an ad view
 * holder that refers to them by id. isAdReady then reads a JSON layout from the ad data and sizes
 * and places each view from it. setImageViewParams and setMediaViewParams put content into the
 * image container, so they and isAdReady rely on onAdLoaded having run first, because they use the
 * view fields it fills.
 */
package app.ad.nativead.banner.overlay;

import app.ad.nativead.banner.base.BannerAdView;
import ads.nativead.AdViewHolder;

import ads.nativead.NativeAdData;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.asset.crypto.LogUtil;
import app.crypt.util.core.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTokenAlias extends BannerAdView {


    private static final String logTag = NativeStringDecoder.decodeString(new byte[]{}, 186);
    private View backgroundView;
    private TextView titleView;
    private LinearLayout logoContainer;
    private FrameLayout imageContainer;

    private FrameLayout rootLayout;

    /**
     * Passes the context and ad data to the base view, then logs the ad data after a decoded
     * prefix.
     */
    public AdTokenAlias(@NonNull Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
        LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 70), StringDecoder.decodeAndDecrypt(new byte[]{},8) + nativeAdData);
    }

    @Override
    public void onAdLoaded() {
        // Each call makes new views and puts them in the fields, so a second call would add a
        // second root layout to this view.
        imageContainer = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());

        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);

        // FrameLayout draws later children over earlier ones, so the image container is at the
        // bottom, the background view covers it and the title view is on top.
        rootLayout.addView(imageContainer);
        rootLayout.addView(backgroundView);
        rootLayout.addView(titleView);
        // The logo container is not added here; isAdReady attaches it inside the image container.
        addView(rootLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // These ids are what the holder builder below uses: the title view as call-to-action, the
        // image container as media and the logo container as close.
        imageContainer.setId(R.id.x6b);
        backgroundView.setId(R.id.kg1);
        titleView.setId(R.id.ckh);
        // Colour 0 is fully transparent, so both views stay invisible until the JSON supplies a
        // colour.
        backgroundView.setBackgroundColor(0);
        titleView.setBackgroundColor(0);
        logoContainer.setId(R.id.wv6);

        adContainer = new AdViewHolder.Builder(rootLayout)
                .setCtaId(R.id.ckh)
                .setMediaId(R.id.x6b)
                .setCloseId(R.id.wv6);
    }

    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 20);
    }

    @Override
    public boolean isAdReady() {
        try {
            // getString throws JSONException when the key is absent, which skips all positioning
            // but still reaches the logo and overlay steps after the catch.
            String layoutJson = observerType1.getString(NativeStringDecoder.decodeString(new byte[]{}, 250));
            JSONObject rootObject = new JSONObject(layoutJson);
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 20), NativeStringDecoder.decodeString(new byte[]{}, 220) + layoutJson);

            JSONObject frameObject = rootObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 122));
            JSONArray layersArray = rootObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 200));

            // Positioning happens only when both the frame object and a non-empty layers array
            // exist; otherwise the views keep the layout params set in onAdLoaded.
            if (layersArray !=null && layersArray.length()>0 && frameObject !=null) {
                JSONObject layer0Object = layersArray.optJSONObject(0);
                JSONObject layer1Object = null;

                // A second layer is optional, and its fill colour goes to the title view rather
                // than the background.
                if (layersArray.length() > 1) {
                    layer1Object = layersArray.optJSONObject(1);
                    if (layer1Object != null) {
                        String fillColor = layer1Object.optString(NativeStringDecoder.decodeString(new byte[]{}, 92));
                        // The colour is used only when it is non-empty and contains the decoded
                        // marker string.
                        if (!TextUtils.isEmpty(fillColor)&& fillColor.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 245))) {
                            titleView.setBackgroundColor(Color.parseColor(fillColor));
                        }
                    }
                }

                String fillColor = layer0Object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));

                if (!TextUtils.isEmpty(fillColor)&& fillColor.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 208))) {
                    backgroundView.setBackgroundColor(Color.parseColor(fillColor));
                }

                // optInt gives 0 for a missing key, so a rectangle with no keys sits at the origin
                // with zero size; right and bottom edges are position plus size.
                int Rectx1 = layer0Object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 73));
                int Recty1 = layer0Object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
                int Rectswx1 = layer0Object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 159));
                int Rectsxhx1 = layer0Object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));

                int Rectxix1 = Rectx1 + Rectswx1;
                int Rectyix1 = Recty1 + Rectsxhx1;

                // With no second layer, the title rectangle copies layer 0, so it adds nothing to
                // the bounding box and the title view covers the background exactly.
                int Rectx2 = Rectx1;
                int Rectswx2 = Rectswx1;
                int Rectxix2 = Rectxix1;

                int Recty2 = Recty1;
                int Rectsxhx2 = Rectsxhx1;
                int Rectyix2 = Rectyix1;

                if (layer1Object != null) {
                    Rectx2 = layer1Object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 117));
                    Recty2 = layer1Object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 25));
                    Rectswx2 = layer1Object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 223));
                    Rectsxhx2 = layer1Object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 28));

                    Rectxix2 = Rectx2 + Rectswx2;
                    Rectyix2 = Recty2 + Rectsxhx2;
                }

                int Rectx3 = frameObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 115));
                int Recty3 = frameObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 238));
                int Rectswx3 = frameObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 97));
                int Rectsxhx3 = frameObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));

                int Rectxix3 = Rectx3 + Rectswx3;
                int Rectyix3 = Recty3 + Rectsxhx3;

                // Bounding box of both layers and the frame; children are placed relative to its origin
                int minWx = Math.min(Math.min(Rectx1, Rectx2), Rectx3);
                int minHy = Math.min(Math.min(Recty1, Recty2), Recty3);
                int maxWix = Math.max(Math.max(Rectxix1, Rectxix2), Rectxix3);
                int maxHiy = Math.max(Math.max(Rectyix1, Rectyix2), Rectyix3);

                // Example: layer 0 at (10,20) with size 100x50 and the frame at (0,0) with size
                // 120x40 give a min of (0,0) and a max of (120,70), so the box is 120x70.
                int RectSsetWx = maxWix - minWx;
                int RectSsetHy = maxHiy - minHy;

                FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(RectSsetWx, RectSsetHy);


                // The margins move this view to the box origin, while its children below are
                // offset relative to that origin.
                rootLayoutParam.topMargin = minHy;
                rootLayoutParam.leftMargin = minWx;

                setLayoutParams(rootLayoutParam);
                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(Rectswx1, Rectsxhx1);
                // In the example above, the background view gets a left of 10 and a top of 20
                // inside the root layout.
                param1.topMargin = Recty1-minHy;
                param1.leftMargin = Rectx1 - minWx;
                backgroundView.setLayoutParams(param1);

                FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(Rectswx2, Rectsxhx2);
                param2.topMargin = Recty2-minHy;
                param2.leftMargin = Rectx2- minWx;
                titleView.setLayoutParams(param2);
                FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(Rectswx3, Rectsxhx3);
                param3.topMargin = Recty3- minHy;
                param3.leftMargin = Rectx3- minWx;
                imageContainer.setLayoutParams(param3);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even when parsing failed, and it pins the logo container to the bottom-right
        // corner of the image container.
        FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageContainer.addView(logoContainer, param2);
        setGGLogo(logoContainer);

        // All three views go into the inherited overlay list on every call, in background, image,
        // title order.
        overlayViews.add(backgroundView);
        overlayViews.add(imageContainer);
        overlayViews.add(titleView);
        // The result is true whatever the JSON held.
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitMap) {
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER scales the bitmap to fit inside the container while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.oag);
        imageView.setImageBitmap(bitMap);

        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        param1.gravity = Gravity.CENTER;

        // Any child added to the image container after the logo container is drawn over it.
        imageContainer.addView(imageView, param1);
    }

    @Override
    public void setMediaViewParams(View ggVideoView) {
        // The video view fills the image container, centred, just as the bitmap path does.
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        param1.gravity = Gravity.CENTER;

        imageContainer.addView(ggVideoView, param1);
    }

}
