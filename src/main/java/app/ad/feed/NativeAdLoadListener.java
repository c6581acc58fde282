/*
 * Receives the result of a native ad request and turns the first returned ad into a NativeAdData.
 * It renders that data in a 50dp-high container pinned to the bottom center and reports progress
 * to the request handler. Each failure path calls onLoadFailed and stops. The container goes into
 * the given AdHost when one exists, otherwise into the last activity's content view. It is then
 * stored in the loader under the ad id so releaseAd can remove it later, and rendering happens
 * only while the loader's active flag is set.
 */
package app.ad.feed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calvidex.headline.HeadlineAdapter;

import app.crypt.strings.codec.impl.StringDecoder;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.AdRenderView;
import ads.nativead.NativeAdData;
import app.message.DimensionUtils;
import app.asset.crypto.LogUtil;
import app.init.lifecycle.SdkManager;

import java.util.List;

public class NativeAdLoadListener implements TTAdNative.NativeAdListener {
    public final AdHost adHost;
    public final AdRequest adHandler;
    public final NativeAdLoader instance;


    public NativeAdLoadListener(NativeAdLoader instance, final AdRequest adHandler, final AdHost
            adHost) {
        this.instance = instance;
        this.adHandler = adHandler;
        this.adHost = adHost;
    }

    @Override
    public void onError(int i, String s) {
        // The numeric SDK error code is passed on as text, so code 40000 becomes "40000".
        adHandler.onLoadFailed(String.valueOf(i), s);
        LogUtil.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{
        },  54) + i + NativeStringDecoder.decodeString(new byte[]{
        },  148) + s);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {

        // onLoaded is reported before the list is checked, so an empty result yields onLoaded
        // followed by onLoadFailed with an empty code.
        adHandler.onLoaded();

        if (list == null || list.size() <= 0 || list.get(0) == null) {

            adHandler.onLoadFailed("",NativeStringDecoder.decodeString(new byte[]{
            }, 136));
            LogUtil.logDebug(HeadlineAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{
            }, 77));

            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        final TTNativeAd ad = list.get(0);


        // Copies one media extra value into the handler only when that value is a non-empty
        // string.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad
                .getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{
                }, 50)))) {
            adHandler.setExtra(NativeStringDecoder.decodeString(new byte[]{
            }, 42), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{
            },  51)));
            LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{
            },  66) + (String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{
            }, 72)));
        }


        // The data object is built on the application context, not on an activity.
        final NativeAdData adData = new NativeAdData(AdManager.getInstance().getApplication(), adHandler);
        adData.setData(ad);


        adData.setLogoBitmap(ad.getAdLogo());
        adData.setTitle(ad.getTitle());
        adData.setDesc(ad.getDescription());
        adData.setButtonText(ad.getButtonText());
        // Prefer the icon, otherwise fall back to the first image
        if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {

            adData.setIconUrl(ad.getIcon().getImageUrl());
        } else if (ad.getImageList() != null && ad.getImageList().size() > 0) {

            // A null first image fails the whole load, even though title, description and button
            // text are already set.
            if (ad.getImageList().get(0) == null) {
                adHandler.onLoadFailed("",NativeStringDecoder.decodeString(new byte[]{
                }, 12));
                LogUtil.logDebug(HeadlineAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{
                }, 3));

                return;
            }
            adData.setIconUrl(ad.getImageList().get(0).getImageUrl());
        } else {
            // With neither an icon URL nor any images there is nothing to use as the icon, so the
            // load fails.
            adHandler.onLoadFailed("",NativeStringDecoder.decodeString(new byte[]{
            }, 12));
            LogUtil.logDebug(HeadlineAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{
            }, 3));

            return;
        }
        // The registrar binds the rendered views to this ad so SDK clicks and impressions reach
        // the handler.
        adData.setRegisterListener(new NativeAdRegistrar(this, ad));

        // If releaseAd ran since the request started, active is false: the data is prepared but
        // never shown, and onShown is not reported.
        if (NativeAdLoader.isActive(instance)) {




            final AdRenderView adView = new AdRenderView(AdManager.getInstance().getApplication());
            adView.renderView(adData, false, false);
            // The dislike dialog needs an activity, so the last one tracked by SdkManager is used.
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(SdkManager.getInstance().getLastActivity());
            dislikeDialog.setDislikeInteractionCallback(new NativeAdDislikeCallback(this));
            // The close button does not remove the ad itself; it opens the dislike dialog, and a
            // selection there triggers releaseAd through NativeAdDislikeCallback.
            adView.setClickCloseListener(new AdRenderView.OnCloseClickListener() {
                @Override
                public void onClose() {

                    dislikeDialog.showDislikeDialog();


                }
            });





            final FrameLayout adContainer=new FrameLayout(AdManager.getInstance().getApplication());

            // Full width and a fixed 50dp height, converted to pixels for the current screen
            // density.
            FrameLayout.LayoutParams adParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.DensityUtil.dipToPx(AdManager.getInstance().getApplication(), 50.0F));
            adParam.gravity=Gravity.BOTTOM|Gravity.CENTER;
            adContainer.addView(adView,adParam);

            if (adHost != null) {
                String mcode=StringDecoder.decodeAndDecrypt(new byte[]{
                },  61);

                adHost.addView(adContainer,mcode);
            } else {
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout
                        .LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
                SdkManager.getInstance().getLastActivity().addContentView(adContainer,adParam);
                LogUtil.logDebug(HeadlineAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{
                },  182));
            }


            // Keyed by ad id; a second load with the same id replaces the earlier map entry.
            NativeAdLoader.getAdContainers(instance).put(adHandler.getAdId(),adContainer);



            // onShown is reported only after the container has been added.
            adHandler.onShown();

        }


    }


}
