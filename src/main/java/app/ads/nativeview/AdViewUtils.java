/*
 * Builds media views for native ads and writes ad sizes into the ad's parameter extras.
 * showExtraInfoAd reads a picture URL and type from the unified ad's extra info. It passes them to
 * inflateImageAd, whose container receives the view from createRandomImageView, and sets the
 * result as the ad's media view. reportExpressSize and reportPictureSize take pixel sizes from the
 * express view's first child or from the ad picture, convert them to dp and store them in the
 * extras map. Views are created with the application context from SdkManager.
 */
package app.ads.nativeview;

import app.crypt.strings.fog.codec.StringDecoder;
import ads.nativead.NativeAdData;
import app.message.DimensionUtils;
import app.asset.crypto.LogUtil;
import app.init.lifecycle.SdkManager;

import ad.fullscreen.UrlImageView;
import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告视图工具类
 * 提供广告媒体视图创建与尺寸上报等工具方法
 */
public class AdViewUtils {

    /**
     * 根据广告额外信息中的图片数据创建媒体视图
     * 数据不完整时只记录日志
     */
    public static void showExtraInfoAd(NativeAdData adData, final NativeUnifiedADData adObjNew) {
        // If either input is null, this logs and returns without touching adData, so its media
        // view stays as it was.
        if (adData == null || adObjNew == null) {
            LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 201), NativeStringDecoder.decode(new byte[]{}, 170) + adData + StringDecoder.decode(new byte[]{}, 191) + adObjNew);
            return;
        }
        // 获取广告额外信息
        Map<String, Object> extraInfo = adObjNew.getExtraInfo();
        if (extraInfo == null) {
            // 若没有扩展数据则返回
            LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 6));
            return;
        }
        // 获取图片信息
        final Object data_image = extraInfo.get(StringDecoder.decode(new byte[]{}, 17));
        // 图片信息不为Map类型时记录日志并返回
        if (!(data_image instanceof Map)) {
            LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 27) + data_image);
            return;
        }
        final Map<String, Object> dataMapImage = (Map<String, Object>) data_image;
        // 获取图片地址
        final Object picObj = dataMapImage.get(NativeStringDecoder.decode(new byte[]{}, 180));
        // A missing or non-string picture entry ends here, before any view is inflated.
        if (!(picObj instanceof String)) {
            LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 244), NativeStringDecoder.decode(new byte[]{}, 65) + picObj);
            return;
        }
        // 类型为2时图片类型取1，否则取0
        final Integer pit = (Integer) dataMapImage.get(NativeStringDecoder.decode(new byte[]{}, 185));
        // inflateImageAd runs before setMediaView, so createRandomImageView inside it still sees
        // the old media view and reuses it if one exists.
        View mediaView = inflateImageAd(adData, (String) picObj, pit != null && pit == 2 ? 1 : 0);
        adData.setMediaView(mediaView);

    }


    /**
     * 创建随机图片视图
     * 已有媒体视图时直接返回；否则从多图中随机取一张（无多图时取单图）创建图片视图
     */
    public static View createRandomImageView(NativeAdData adData) {
        // Returning the existing view means that once setMediaView has run, later calls build no
        // new image view.
        View mediaView = adData.getMediaView();
        if (mediaView != null) {
            // 已存在MediaView，直接返回
            return mediaView;
        }
        final String url;
        List<String> list = adData.getImageList();
        // 多图不为空时取随机值
        if (list != null && !list.isEmpty()) {
            // 随机从多图中取一张
            int index = new Random().nextInt(list.size());
            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 21) + list.size() + StringDecoder.decode(new byte[]{}, 193) + index);
            url = list.get(index);
        } else {
            // 无多图时使用单图地址
            url = adData.getImageUrl();
        }

        // The new view is only returned, not stored on adData; the caller decides whether to set
        // it.
        UrlImageView image = new UrlImageView(SdkManager.getInstance().getApplication());
        mediaView = image;
        // 设置缩放
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageUrl(url);

        return mediaView;
    }

    /**
     * Inflates with a null parent, fills the layout's container with the ad's media view and gives
     * the layout's own image view picUrl and the image type.
     */
    public static View inflateImageAd(final NativeAdData adData, final String picUrl, final int pit) {
        // 获取根视图
        View rootView = LayoutInflater.from(SdkManager.getInstance().getApplication()).inflate(R.layout.ad_image, null);
        FrameLayout root = rootView.findViewById(R.id.container);
        UrlImageView image = rootView.findViewById(R.id.image);
        root.addView(AdViewUtils.createRandomImageView(adData));
        image.setImageType(pit);
        image.setImageUrl(picUrl);
        return rootView;
    }


    /**
     * 上报模板广告视图的尺寸（含外边距）
     */
    public static void reportExpressSize(NativeAdData adData, NativeExpressADView expressADView) {
        if (adData == null || expressADView == null) {
            // 直接返回
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 216));
            return;
        }
        // Only the first child is measured, so a view with no children writes nothing.
        if (expressADView.getChildCount() <= 0) {
            // 没有子视图
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 238), NativeStringDecoder.decode(new byte[]{}, 203));
            return;
        }
        ViewGroup.LayoutParams lp = expressADView.getChildAt(0).getLayoutParams();
        // The cast requires the child's params to be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
        int width = params.width;
        int height = params.height;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so only explicit pixel sizes pass
        // this check.
        if ((width <= 0) || (height <= 0)) {
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 218), NativeStringDecoder.decode(new byte[]{}, 198) + width + StringDecoder.decode(new byte[]{}, 211) + height);
            return;
        }
        // Margins are added, so a width of 300 px with 10 px margins on each side becomes 320 px
        // before conversion to dp.
        width = width + params.leftMargin + params.rightMargin;
        height = height + params.topMargin + params.bottomMargin;
        HashMap<String, String> map = adData.getADParam().getExtras();
        // With a null extras map nothing is stored, but the size is still logged below.
        if (map != null) {
            String wStr = String.valueOf(DimensionUtils.toDp(SdkManager.getInstance().getApplication(), width));
            // 广告宽度
            map.put(StringDecoder.decode(new byte[]{}, 128), wStr);
            String hStr = String.valueOf(DimensionUtils.toDp(SdkManager.getInstance().getApplication(), height));
            map.put(NativeStringDecoder.decode(new byte[]{}, 219), hStr);
        }

        // The log shows pixel values including margins, not the dp values that were stored.
        String message = NativeStringDecoder.decode(new byte[]{}, 68) + width + NativeStringDecoder.decode(new byte[]{}, 238) + height;
        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 116), message);

    }

    /**
     * 上报广告素材尺寸
     */
    public static void reportPictureSize(NativeAdData adData, NativeUnifiedADData adObjNew) {
        if (adData == null || adObjNew == null) {
            // 直接返回
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 247));
            return;
        }
        // 获取素材图片尺寸
        int width = adObjNew.getPictureWidth();
        int height = adObjNew.getPictureHeight();
        // A zero or negative dimension means the size is unknown, so nothing is stored.
        if ((width <= 0) || (height <= 0)) {
            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 169), NativeStringDecoder.decode(new byte[]{}, 151) + width + NativeStringDecoder.decode(new byte[]{}, 170) + height);
            return;
        }
        HashMap<String, String> map = adData.getADParam().getExtras();
        // Both values are converted to dp before they are stored, as in reportExpressSize.
        if (map != null) {
            String wStr = String.valueOf(DimensionUtils.toDp(SdkManager.getInstance().getApplication() ,width));
            // 广告宽度
            map.put(StringDecoder.decode(new byte[]{}, 20), wStr);
            String hStr = String.valueOf(DimensionUtils.toDp(SdkManager.getInstance().getApplication() ,height));
            map.put(NativeStringDecoder.decode(new byte[]{}, 165), hStr);
        }

        // As in reportExpressSize, the log holds raw pixel values.
        String message = StringDecoder.decode(new byte[]{}, 59) + width + NativeStringDecoder.decode(new byte[]{}, 47) + height;
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 223), message);

    }

}
