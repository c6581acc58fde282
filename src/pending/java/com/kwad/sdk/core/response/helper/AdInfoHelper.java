/*
 * Static accessors that read an AdInfo ad response and turn its nested fields into values the ad
 * views need: material URLs and sizes, timings in seconds or milliseconds, feature switches, and
 * display texts with fallbacks. Most methods reach straight into nested objects, so callers must
 * pass a fully populated AdInfo unless the method checks for null itself. Material lookups go
 * through getMaterialType, which maps the raw type to 1, 2, 3, 8 or 0, and then scan
 * materialFeatureList by featureType. Derived flags build on each other; isAppAdOperation, for
 * example, feeds the landing page, reward and naming decisions.
 */
package com.kwad.sdk.core.response.helper;

import app.crypt.strings.StringDecoder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PosterInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.module.AdBrowseConfigService;
import com.kwad.sdk.service.module.ContextService;
import com.kwad.sdk.utils.CollectionUtils;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.UrlMacroUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds static methods only and keeps no fields, so each result depends only on the arguments and,
 * for a few methods, on services from ServiceProvider, the current screen orientation, the stored
 * last push time or the clock.
 */
public final class AdInfoHelper {

    public static String getDownloadFilePath(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    public static String getPlaceholderText() {
        // Returns a fixed text from NativeStringDecoder and reads no ad data.
        return NativeStringDecoder.decode(new byte[]{}, 69);
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    public static String getVideoUrl(@NonNull AdInfo adInfo) {
        // Reads materialUrl of the first featureType 1 entry that has a URL; when none does, the
        // value comes from a freshly built default feature rather than from the ad.
        return getPrimaryMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Picks the duration source by mapped material type: type 2 reads the first image entry found
     * by getSecondaryMaterialFeature, and every other type, including 3 and 8, reads the primary
     * featureType 1 entry.
     */
    public static int getVideoDurationSeconds(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 2
                ? getSecondaryMaterialFeature(adInfo).videoDuration : getPrimaryMaterialFeature(adInfo).videoDuration;
    }

    public static long getVideoDurationMs(@NonNull AdInfo adInfo) {
        // Multiplied as a long, so 30 seconds gives 30000 ms with no risk of int overflow.
        return getVideoDurationSeconds(adInfo) * 1000L;
    }

    /**
     * Returns index 0 whatever its featureType; an empty list yields a new default feature, so the
     * caller always gets an object to read, but changes made to that default are not stored back
     * in adInfo.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList =
                adInfo.adMaterialInfo.materialFeatureList;
        if (CollectionUtils.isNotEmpty(materialFeatureList)) {
            materialFeature = materialFeatureList.get(0);
        } else {
            materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
        }
        return materialFeature;
    }

    public static String getVideoFirstFrameUrl(@NonNull AdInfo adInfo) {
        // materialType is the mapped value, so case 3 below means a raw type of 5, and a raw type
        // of 3 lands in default. Example: mapped type 1 with a single featureType 3 entry whose
        // firstFrame is set finds nothing in the type-1 loop and returns that frame from the
        // type-8 loop.
        int materialType = getMaterialType(adInfo);
        // Image materials try image features, then video features, then type-3 features; type 8 only type-3
        switch (materialType) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    // Entries with an empty firstFrame are skipped, so the first entry of this
                    // type that has a frame wins, not simply the first entry of this type.
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                // fall through
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                // fall through
            case 8:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                // No entry of the allowed types had a frame; callers get an empty string, never
                // null.
                return "";

            default:
                return "";
        }
    }

    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        // Only the exact value 1 enables third-party download; 0 and any other number read as
        // unsupported.
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoHeight;
    }

    public static boolean isWebUriSourceTypeTwo(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.appSecondConfirmationSwitch;
    }

    @Nullable
    public static List<Integer> getDynamicSlideAngles(@NonNull AdInfo adInfo) {
        // Walks four nested objects without null checks and returns whatever list the response
        // holds, which the annotation marks as possibly null.
        return adInfo.adMatrixInfo.adDataV2.dynamicAdStyleInfo.slideInfo.angle;
    }

    public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
    }

    public static boolean isVideoNotWiderThanTall(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature primaryMaterialFeature = getPrimaryMaterialFeature(adInfo);
        // Uses <=, so a square 720 by 720 video counts as true here, while isPortraitVideo, which
        // needs height strictly greater, returns false for it.
        return primaryMaterialFeature.videoWidth <= primaryMaterialFeature.videoHeight;
    }

    @Deprecated
    public static String getCoverUrl(@NonNull AdInfo adInfo) {
        // Same type order as getVideoFirstFrameUrl but reads cover URLs; for image entries
        // materialUrl is preferred over coverUrl, so an image entry with both returns its
        // materialUrl.
        int materialType = getMaterialType(adInfo);
        // Image materials try image features, then video features, then type-3 features; type 8 only type-3
        switch (materialType) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2) {
                        if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                            return materialFeature.materialUrl;
                        }
                        if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
                            return materialFeature.coverUrl;
                        }
                    }
                }
                // fall through
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
                // fall through
            case 8:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
                return "";

            default:
                return "";
        }
    }

    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        // Type 1 skips the image scan; types 2 and 3 first look for an image entry with a blur
        // URL; every other mapped type gives "".
        int materialType = getMaterialType(adInfo);
        if (materialType != 1) {
            if (materialType != 2 && materialType != 3) {
                return "";
            }
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                    return materialFeature.blurBackgroundUrl;
                }
            }
        }
        // Reached by type 1 and by types 2 and 3 when no image entry had a blur URL; reads index 0
        // whatever its featureType, or a new default feature when the list is empty.
        return getFirstMaterialFeatureOrEmpty(adInfo).blurBackgroundUrl;
    }

    private static int getMaterialWidth(@NonNull AdInfo adInfo) {
        // Reads width, not videoWidth; buildMaterialInfo uses it as the fallback width when the
        // video first-frame data is unusable.
        return getPrimaryMaterialFeature(adInfo).width;
    }

    public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
        // Valid only when the info exists and all of mediaSmallAppId, originId and smallAppJumpUrl
        // are non-empty; a single empty field makes it false.
        return !(smallAppJumpInfo == null || TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId)
                || TextUtils.isEmpty(smallAppJumpInfo.originId)
                || TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl));
    }

    public static float getAppScoreValue(@NonNull AdInfo adInfo) {
        // The score is stored as ten times the rating: 45 gives 4.5f, while zero or negative gives
        // 0.
        int appScore = adInfo.adBaseInfo.appScore;
        if (appScore <= 0) {
            return 0.0f;
        }
        return appScore / 10.0f;
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        // Buckets the raw score into half-star steps with a floor of 3: 0 or 29 gives 3.0, 32
        // gives 3.5, 38 gives 4.0, 44 gives 4.5 and 45 or more gives 5.0.
        float f = adInfo.adBaseInfo.appScore;
        if (f < 30.0f) {
            return 3.0f;
        }
        if (f < 35.0f) {
            return 3.5f;
        }
        if (f < 40.0f) {
            return 4.0f;
        }
        return f < 45.0f ? 4.5f : 5.0f;
    }

    public static String getAdSourceDescription(AdInfo adInfo) {
        // Falls back to a fixed text whenever StringUtils2 treats the description as a null
        // string.
        return StringUtils2.isNullString(adInfo.adBaseInfo.adSourceDescription)
                ? NativeStringDecoder.decode(new byte[]{}, 186) : adInfo.adBaseInfo.adSourceDescription;
    }

    public static String getAdActionDescription(@Nullable AdInfo adInfo) {
        // Null input is handled here, unlike most methods in this class, and gets a fixed default
        // text.
        if (adInfo == null) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 124);
        }
        String str = adInfo.adBaseInfo.adActionDescription;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        // Without a server description the fallback depends on the operation type: app ads (type
        // 1) get one fixed text, all other ads another.
        return isAppAdOperation(adInfo) ? StringDecoder.decodeAndDecrypt(new byte[]{}, 60)
                : NativeStringDecoder.decode(new byte[]{}, 132);
    }

    public static boolean isAppAdOperation(@NonNull AdInfo adInfo) {
        // Type 1 marks app ads; many rules here branch on it, including the landing page, extra
        // click reward, title bar and display name choices.
        return getAdOperationType(adInfo) == 1;
    }

    public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
        // Needs both the style switch and a non-empty interactive template id; the switch alone,
        // without a template, stays false.
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch
                && !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    public static int getRewardVideoInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardVideoInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardVideoInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardVideoInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardVideoTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardVideoTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardVideoTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    public static boolean hasRewardVideoTaskTemplate(@NonNull AdInfo adInfo) {
        // Only the presence of a template id decides this; the task type is checked separately in
        // isRewardLandingPageEnabled.
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
        // complianceInfo is tested for null first so the switch read at the end cannot dereference
        // null; non-app ads are always false.
        return adInfo.downloadSafeInfo.complianceInfo != null && isAppAdOperation(adInfo)
                && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    public static int getAdOperationType(@NonNull AdInfo adInfo) {
        // Normalises the raw value: 1 and 2 pass through, and anything else, such as 3 or -1,
        // becomes 0.
        int adOperationType = adInfo.adBaseInfo.adOperationType;
        if (adOperationType == 1) {
            return 1;
        }
        return adOperationType != 2 ? 0 : 2;
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    public static String getH5Url(@NonNull AdInfo adInfo) {
        // The context is optional: with no ContextService registered, null is passed to the macro
        // replacer.
        ContextService contextService = ServiceProvider.get(ContextService.class);
        // An empty h5Url short-circuits to "" before macro replacement, so callers can test the
        // result with TextUtils.isEmpty.
        return TextUtils.isEmpty(adInfo.adConversionInfo.h5Url) ? "" : UrlMacroUtils.replaceMacros((contextService != null ? contextService.getContext() : null), adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getSecondaryMaterialFeature(@NonNull AdInfo adInfo) {
        // Returns the first non-null image entry (featureType 2) that has a material URL; type 2
        // entries without a URL are skipped.
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        // No usable image entry: logs a warning and returns a new default feature, a fresh object
        // on every call.
        Logger.w(NativeStringDecoder.decode(new byte[]{}, 92), NativeStringDecoder.decode(new byte[]{}, 132));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getPrimaryMaterialFeature(@NonNull AdInfo adInfo) {
        // Same scan as getSecondaryMaterialFeature but for video entries, featureType 1; the video
        // URL, width, height and photo id getters all read through this method.
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        Logger.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 178),
                NativeStringDecoder.decode(new byte[]{}, 183));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    public static boolean isPortraitMaterial(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature primaryMaterialFeature;
        // Video ads measure the video entry and all other types the first image entry; height must
        // exceed width, so square material returns false.
        if (isVideoMaterial(adInfo)) {
            primaryMaterialFeature = getPrimaryMaterialFeature(adInfo);
        } else {
            primaryMaterialFeature = getSecondaryMaterialFeature(adInfo);
        }
        return primaryMaterialFeature.height > primaryMaterialFeature.width;
    }

    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeatureOrEmpty(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList = adInfo.adMaterialInfo.materialFeatureList;
        // Unlike getFirstMaterialFeature, this also replaces a null element at index 0 with a new
        // default, and calls size() on the list directly.
        AdInfo.AdMaterialInfo.MaterialFeature first = materialFeatureList.size() > 0 ? materialFeatureList.get(0) : null;
        return first == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : first;
    }

    public static boolean isPortraitVideo(AdInfo adInfo) {
        // Always measures the video entry whatever the material type, unlike isPortraitMaterial,
        // which switches to the image entry for non-video ads.
        AdInfo.AdMaterialInfo.MaterialFeature primaryMaterialFeature = getPrimaryMaterialFeature(adInfo);
        return primaryMaterialFeature.height > primaryMaterialFeature.width;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    private static int getMaterialHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).height;
    }

    public static long getPhotoId(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).photoId;
    }

    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        // A null ad and an empty label both give the same fixed fallback label.
        if (adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel)) {
            return NativeStringDecoder.decode(new byte[]{}, 158);
        }
        return adInfo.adBaseInfo.openAppLabel;
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    public static long getSkipShowTimeMs(@NonNull AdInfo adInfo) {
        // Seconds to milliseconds in long arithmetic: 5 gives 5000.
        return getSkipShowTime(adInfo) * 1000L;
    }

    public static long getRewardTimeMs(@NonNull AdInfo adInfo) {
        // getRewardTime is already a long, so 30 gives 30000 ms.
        return getRewardTime(adInfo) * 1000L;
    }

    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        // When the style block is missing the switch defaults to 1, which
        // isRewardSkipConfirmRequired reads as confirmation needed.
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.rewardSkipConfirmSwitch;
        }
        Logger.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 209),
                NativeStringDecoder.decode(new byte[]{}, 95));
        return 1;
    }

    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        // Only nativeAdInfo and its shakeInfo fall back, to false with a warning; adStyleConfInfo
        // must be present.
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            AdInfo.NativeAdShakeInfo nativeAdShakeInfo = nativeAdInfo.shakeInfo;
            if (nativeAdShakeInfo != null) {
                return nativeAdShakeInfo.enableShake;
            }
        }
        Logger.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 230),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
        return false;
    }

    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        // Falls back to 2 with a warning when nativeAdInfo is absent; otherwise reads the
        // acceleration from its shakeInfo.
        if (nativeAdInfo != null) {
            return nativeAdInfo.shakeInfo.acceleration;
        }
        Logger.w(NativeStringDecoder.decode(new byte[]{}, 35),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 244));
        return 2;
    }

    public static boolean isRewardSkipConfirmRequired(@NonNull AdInfo adInfo) {
        // Any non-zero value, including the fallback 1, means the skip must be confirmed.
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    public static long getFullScreenSkipShowTimeMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        // Seconds from the server become milliseconds, so 3 gives 3000; a missing style block
        // gives 5000 ms.
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        Logger.w(NativeStringDecoder.decode(new byte[]{}, 88),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 56));
        return 5000L;
    }

    public static long getCloseDelayMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            // A missing style block means no delay, 0 ms.
            return adStyleConfInfo.closeDelaySeconds * 1000L;
        }
        Logger.w(NativeStringDecoder.decode(new byte[]{}, 105),
                NativeStringDecoder.decode(new byte[]{}, 95));
        return 0L;
    }

    public static int getShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    public static long getPlayableCloseMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            // Same conversion as the close delay; 0 ms when the style block is missing.
            return adStyleConfInfo.playableCloseSeconds * 1000L;
        }
        Logger.w(NativeStringDecoder.decode(new byte[]{}, 169),
                NativeStringDecoder.decode(new byte[]{}, 120));
        return 0L;
    }

    public static boolean shouldShowLandingPage(@NonNull AdInfo adInfo) {
        // App ads never show this landing page, whatever the reward settings say.
        return !isAppAdOperation(adInfo) && isRewardLandingPageEnabled(adInfo);
    }

    public static boolean isRewardLandingPageEnabled(@NonNull AdInfo adInfo) {
        // Needs showLandingPage equal to 1, and rejects ads whose task template has taskType 1 and
        // ads with extra click reward; a task template with any other taskType does not block it.
        return adInfo.adRewardInfo.showLandingPage == 1 && (!hasRewardVideoTaskTemplate(adInfo)
                || getRewardVideoTaskType(adInfo) != 1) && !isExtraClickRewardEnabled(adInfo);
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    private static String getRealAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.realAppName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    public static String getAppPackageName(AdInfo adInfo) {
        // Returns null when the ad or its base info is missing instead of throwing.
        if (adInfo != null && adInfo.adBaseInfo != null) {
            return adInfo.adBaseInfo.appPackageName;
        }
        return null;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }


    public static boolean shouldShowVideoAtH5(@NonNull AdInfo adInfo, boolean z) {
        // When the caller passes true, app ads are excluded; otherwise the AB flag must be
        // non-zero and getH5Url must give a non-null string, so an empty h5Url also makes this
        // false.
        return !(z && isAppAdOperation(adInfo)) && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0 && !StringUtils2.isNullString(getH5Url(adInfo));
    }

    public static int getStatusType(AdInfo adInfo) {
        // Maps the raw status to a coarse group: 0 gives 1, 1 to 4 give 2, 8 gives 3, and a null
        // ad or any other value, such as 5, gives 0.
        if (adInfo != null) {
            int i = adInfo.status;
            if (i == 0) {
                return 1;
            }
            if (1 == i || 2 == i || 3 == i || 4 == i) {
                return 2;
            }
            if (8 == i) {
                return 3;
            }
            return 0;
        }
        return 0;
    }

    public static int getStatus(AdInfo adInfo) {
        // Raw value, without the grouping of getStatusType and without a null check.
        return adInfo.status;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.corporationName;
        }
        return null;
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.permissionInfo;
        }
        return null;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPermissionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfo;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPrivacyUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.appVersion;
        }
        return null;
    }

    public static long getPackageSize(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.packageSize;
        }
        return 0L;
    }



    public static boolean isPlayableAvailable(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return false;
        }
        String str = adConversionInfo.playableUrl;
        // The URL must be non-null and not blank after trim, and playableStyleInfo must exist; a
        // URL of spaces only counts as missing.
        boolean z = (str == null || adConversionInfo.playableStyleInfo == null || TextUtils.isEmpty(str.trim())) ? false : true;
        // Also requires the playable orientation to suit the current screen, as decided by
        // isPlayableOrientationMatched.
        return isPlayableOrientationMatched(adInfo) && z;
    }

    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return 0L;
        }
        return adConversionInfo.h5DeeplinkLimitedTimeMs;
    }

    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return 0L;
        }
        return adConversionInfo.playableDeeplinkLimitedTimeMs;
    }

    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        // Orientation 0 suits both modes, 1 only portrait and 2 only landscape; any other value,
        // or a missing style block, never matches.
        return OrientationUtils.isOrientationPortrait() ? isPlayablePortrait(adInfo) : isPlayableLandscape(adInfo);
    }

    private static boolean isPlayableLandscape(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        AdInfo.PlayableStyleInfo playableStyleInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null || (playableStyleInfo = adConversionInfo.playableStyleInfo) == null) {
            return false;
        }
        int i = playableStyleInfo.playableOrientation;
        return i == 0 || i == 2;
    }

    private static boolean isPlayablePortrait(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        AdInfo.PlayableStyleInfo playableStyleInfo;
        int i;
        return adInfo != null && (adConversionInfo = adInfo.adConversionInfo) != null && (playableStyleInfo = adConversionInfo.playableStyleInfo) != null && ((i = playableStyleInfo.playableOrientation) == 0 || i == 1);
    }

    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.playableUrl;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.callbackUrl;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.callbackUrlInfo;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        String str;
        // Returns serverExt as is; the explicit branches only add the null-ad check.
        if (adInfo != null && (str = adInfo.serverExt) != null) {
            return str;
        }
        return null;
    }

    @Nullable
    public static String getAdExt(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.adExt;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        // No null checks; fullScreenVideoInfo must be present.
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }


    public static boolean isBannerVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        // Sound type 2 means sound on for banners, as for feed ads, while draw ads use type 1 in
        // isDrawVideoSoundOn.
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && adBannerInfo.videoSoundType == 2;
    }

    public static boolean isBannerVideoAutoPlay(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        int i;
        // Types 0 and 1 count as autoplay here and type 2 is handled by isBannerAutoPlayOnWifi, so
        // the two methods never both return true.
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && ((i = adBannerInfo.videoAutoPlayType) == 1 || i == 0);
    }

    public static boolean isBannerAutoPlayOnWifi(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && adBannerInfo.videoAutoPlayType == 2;
    }

    @NonNull
    public static List<String> getImageUrls(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        List<String> arrayList = new ArrayList<>();
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                    arrayList.add(materialFeature.materialUrl);
                }
            }
        }
        return arrayList;
    }

    @NonNull
    public static String getPrimaryImageUrl(@NonNull AdInfo adInfo) {
        // Video ads return the video material URL itself rather than a cover; other ads return the
        // first image URL, or "" when there is none.
        if (isVideoMaterial(adInfo)) {
            return getPrimaryMaterialFeature(adInfo).materialUrl;
        }
        List<String> imageUrls = getImageUrls(adInfo);
        return imageUrls.size() > 0 ? imageUrls.get(0) : "";
    }


    public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    public static boolean isSecondaryMaterialImage(@NonNull AdInfo adInfo) {
        // True when an image entry with a URL was found; otherwise the result depends on the
        // featureType of the new default feature.
        return getSecondaryMaterialFeature(adInfo).featureType == 2;
    }

    public static int getMaterialType(AdInfo adInfo) {
        // Raw to mapped type: 1 gives 1, 2 gives 2, 5 gives 3, 8 gives 8, and any other raw value,
        // including 3, gives 0; the switches elsewhere in this class use the mapped values.
        int i = adInfo.adMaterialInfo.materialType;
        if (i != 1) {
            if (i == 2) {
                return 2;
            }
            if (i != 5) {
                return i != 8 ? 0 : 8;
            }
            return 3;
        }
        return 1;
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    public static int getLiveActionBarCardType(AdInfo adInfo) {
        AdInfo.AdDrawInfo adDrawInfo = adInfo.adDrawInfo;
        // The live card type falls back to 7 when draw info or its live type info is missing.
        if (adDrawInfo == null || adDrawInfo.liveTypeInfo == null) {
            return 7;
        }

        return adDrawInfo.liveTypeInfo.actionbarCardType;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    public static boolean isMaterialTypeVideo(AdInfo adInfo) {
        // Reads the raw value; gives the same answer as isVideoMaterial because raw 1 maps to 1.
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean needsDeeplinkReplaceAdapta(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean isInterceptH5JumpAppMarket(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpAppMkt;
    }

    public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpTimeOut;
    }

    public static boolean isSupportKeepPlaying(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    public static boolean hasVideoPlayedNSConfig(AdInfo adInfo) {
        try {
            // Any exception while parsing is caught and gives false; a parsed empty JSON object
            // also gives false.
            return new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig).length() != 0;
        } catch (Throwable unused) {
            return false;
        }
    }

    @Nullable
    public static List<Integer> getVideoPlayedNSList(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            try {
                // Keeps only positive numbers, so pieces 5, 0 and 7 give [5, 7]; a non-numeric
                // piece throws, ends the loop and keeps whatever was added before it.
                for (String str2 : str.split(StringDecoder.decodeAndDecrypt(new byte[]{118, 65, 61, 61, 10}, 210))) {
                    int parseInt = Integer.parseInt(str2);
                    if (parseInt > 0) {
                        arrayList.add(Integer.valueOf(parseInt));
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        // Empty or missing input, or input with no positive number, falls back to a single value
        // of 3, so the list is never empty.
        if (arrayList.isEmpty()) {
            arrayList.add(3);
        }
        return arrayList;
    }

    @NonNull
    private static int[] getDrawActionBarTimes(@NonNull AdInfo adInfo) {
        // Defaults of 3 per stage, returned as they are when the config is empty or splits into
        // fewer than three pieces.
        int[] iArr = {3, 3, 3};
        String str = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(str)) {
            return iArr;
        }
        try {
            String[] split = str.split(StringDecoder.decodeAndDecrypt(new byte[]{}, 84));
            if (split.length < 3) {
                return iArr;
            }
            // Parsed one at a time, so a failure on the second piece keeps the first parsed value
            // and the defaults for the rest: pieces 4, x, 6 give {4, 3, 3}. Pieces after the third
            // are ignored.
            iArr[0] = Integer.parseInt(split[0]);
            iArr[1] = Integer.parseInt(split[1]);
            iArr[2] = Integer.parseInt(split[2]);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return iArr;
    }

    public static int getFirstActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        // Zero or negative values fall back to 3.
        return drawActionBarTimes[0] > 0 ? drawActionBarTimes[0] : 3;
    }

    public static int getSecondActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        // Times are cumulative: config {2, 0, 5} gives first 2, second 3 + 2 = 5 and third 5 + 5 =
        // 10. Each call parses the config string again.
        return (drawActionBarTimes[1] > 0 ? drawActionBarTimes[1] : 3) + getFirstActionBarTime(adInfo);
    }

    public static int getThirdActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        return (drawActionBarTimes[2] > 0 ? drawActionBarTimes[2] : 3) + getSecondActionBarTime(adInfo);
    }

    @NonNull
    public static PosterInfo buildMaterialInfo(@NonNull AdInfo adInfo) {
        boolean z;
        // Starts from the video first frame and video size; if any part is unusable, an empty or
        // invalid URL or a zero width or height, all three are replaced by the cover URL and
        // material width and height, and the flag records that switch.
        String videoFirstFrameUrl = getVideoFirstFrameUrl(adInfo);
        int videoWidth = getVideoWidth(adInfo);
        int videoHeight = getVideoHeight(adInfo);
        if (StringUtils2.isNullString(videoFirstFrameUrl) || StringUtils2.isInvalidUrl(videoFirstFrameUrl)
                || videoWidth == 0 || videoHeight == 0) {
            videoFirstFrameUrl = getCoverUrl(adInfo);
            videoWidth = getMaterialWidth(adInfo);
            videoHeight = getMaterialHeight(adInfo);
            z = true;
        } else {
            z = false;
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 97),
                NativeStringDecoder.decode(new byte[]{}, 153)
                        + videoFirstFrameUrl + NativeStringDecoder.decode(new byte[]{}, 169) + z
                        + NativeStringDecoder.decode(new byte[]{}, 110));
        // The fourth argument is always true and the fifth carries the fallback flag; the values
        // may still be empty when the cover lookup also finds nothing.
        return new PosterInfo(videoFirstFrameUrl, videoWidth, videoHeight, true, z);
    }

    public static String getWebPageTipbarText(AdInfo adInfo) {
        String str = adInfo.downloadSafeInfo.webPageTipbarText;
        // An empty tip bar text gives a fixed fallback.
        return TextUtils.isEmpty(str) ? StringDecoder.decodeAndDecrypt(new byte[]{}, 196) : str;
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    public static int getMaterialJumpType(AdInfo adInfo) {
        // App ads read the jump type from complianceInfo and other ads from unDownloadRegionConf;
        // either one missing gives -1.
        if (isAppAdOperation(adInfo)) {
            AdInfo.ComplianceInfo complianceInfo = adInfo.downloadSafeInfo.complianceInfo;
            if (complianceInfo == null) {
                return -1;
            }
            return complianceInfo.materialJumpType;
        }
        AdInfo.UnDownloadRegionConf unDownloadRegionConf = adInfo.unDownloadConf.unDownloadRegionConf;
        if (unDownloadRegionConf == null) {
            return -1;
        }
        return unDownloadRegionConf.materialJumpType;
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    public static boolean isSplashSkippable(@NonNull AdInfo adInfo) {
        int i = adInfo.adSplashInfo.skipType;
        // Skip types 2 and 3 count as skippable here, while isSplashSkipAllowed accepts 0 and 2,
        // so type 2 passes both checks and types 0 and 3 pass only one.
        return i == 2 || i == 3;
    }

    public static boolean isSplashSkipAllowed(@Nullable AdInfo adInfo) {
        // A negative skipSecond disables skipping before the type is looked at.
        if (!hasSkipSecond(adInfo)) {
            return false;
        }
        int i = adInfo.adSplashInfo.skipType;
        return i == 0 || i == 2;
    }

    public static boolean hasSkipSecond(@Nullable AdInfo adInfo) {
        // Zero counts as set; only negative values mean there is no skip second.
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    public static boolean isCountdownShown(AdInfo adInfo) {
        AdInfo.AdSplashInfo adSplashInfo;
        return adInfo != null && (adSplashInfo = adInfo.adSplashInfo) != null && adSplashInfo.countdownShow == 1;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double d = adInfo.adSplashInfo.impressionLimitSize;
        // Values outside (0, 1] fall back to about 0.7; the cast truncates, so 0.5 gives 50 and
        // the fallback gives 69, not 70.
        if (d <= 0.0d || d > 1.0d) {
            d = 0.699999988079071d;
        }
        return (int) (d * 100.0d);
    }

    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        AdInfo.DownloadSafeInfo downloadSafeInfo;
        return adInfo != null && (downloadSafeInfo = adInfo.downloadSafeInfo) != null && downloadSafeInfo.downloadPauseEnable;
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdTypeThree(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdTypeOne(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        String str;
        int i = adInfo.advertiserInfo.fansCount;
        // Below 200 gives null so no count is shown; 200 to 9999 print as plain digits, so 4321
        // gives "4321".
        if (i >= 200 && i < 10000) {
            return String.valueOf(i);
        } else {
            if (i >= 10000) {
                // From 10000 the count is shown in units of ten thousand: 25000 becomes 2.5 before
                // DecimalFormat applies its pattern and a fixed suffix is appended.
                str = new DecimalFormat(StringDecoder.decodeAndDecrypt(new byte[]{}, 135)).format(i / 10000.0d) + NativeStringDecoder.decode(new byte[]{}, 172);
            } else {
                str = null;
            }
            return str;
        }
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdTypeFourOrFive(@NonNull AdInfo adInfo) {
        int i = adInfo.adStyleConfInfo.innerAdType;
        return i == 4 || i == 5;
    }

    @Deprecated
    public static boolean isInnerAdTypeSeven(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    public static boolean isUniverseLive(@NonNull AdInfo adInfo) {
        // Needs live type 1 and a non-zero advertiser user id; an id of 0 makes a live-typed ad
        // count as not live here.
        return adInfo.adBaseInfo.universeLiveType == 1 && getAdvertiserUserId(adInfo) != 0;
    }

    public static boolean isLiveAdOrInnerSeven(@NonNull AdInfo adInfo) {
        return isUniverseLive(adInfo) || isInnerAdTypeSeven(adInfo);
    }

    public static String getDeeplinkUrl(@NonNull AdInfo adInfo) {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        // Unlike getH5Url, an empty deeplink is handed to the macro replacer without a
        // short-circuit.
        return UrlMacroUtils.replaceMacros(contextService != null ? contextService.getContext() : null, adInfo.adConversionInfo.deeplinkUrl, isClientProofreadTimeEnabled(adInfo));
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getAdProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    public static boolean isExtraClickRewardEnabled(@NonNull AdInfo adInfo) {
        // App ads never get extra click reward, whatever the flag says.
        return !isAppAdOperation(adInfo) && adInfo.adBaseInfo.extraClickReward;
    }

    public static boolean isExtraRewardPending(@NonNull AdInfo adInfo) {
        // Pending only when the reward time comes before the video ends: a reward at 15 s on a 30
        // s video compares 15000 < 30000 and gives true, while a reward at 30 s gives false.
        return isExtraClickRewardEnabled(adInfo) && getRewardTimeMs(adInfo) < getVideoDurationMs(adInfo);
    }

    public static boolean hasPushTKTemplate(@NonNull AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            // A missing template id is logged at debug level and reported as false.
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 201), NativeStringDecoder.decode(new byte[]{}, 82));
            return false;
        }
        return true;
    }

    public static boolean isFeedVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return adInfo != null && (adFeedInfo = adInfo.adFeedInfo) != null && adFeedInfo.videoSoundType == 2;
    }

    public static boolean isDrawVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdDrawInfo adDrawInfo;
        // Draw ads use sound type 1 for sound on, while feed and banner ads use 2.
        return adInfo != null && (adDrawInfo = adInfo.adDrawInfo) != null && adDrawInfo.videoSoundType == 1;
    }

    public static boolean isFeedVideoAutoPlay(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        int i;
        return adInfo != null && (adFeedInfo = adInfo.adFeedInfo) != null && ((i = adFeedInfo.videoAutoPlayType) == 1 || i == 0);
    }

    public static boolean isFeedVideoAutoPlayOnWifi(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return adInfo != null && (adFeedInfo = adInfo.adFeedInfo) != null && adFeedInfo.videoAutoPlayType == 2;
    }

    public static boolean isFeedVideoAutoPlayType3(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return adInfo != null && (adFeedInfo = adInfo.adFeedInfo) != null && adFeedInfo.videoAutoPlayType == 3;
    }


    public static boolean isAdBrowseEnabled(AdInfo adInfo) {
        AdBrowseConfigService adBrowseConfigService = ServiceProvider.get(AdBrowseConfigService.class);
        // A global disable from AdBrowseConfigService wins over the per-ad flag; with no service
        // registered only the ad's own settings decide.
        if (adBrowseConfigService != null && adBrowseConfigService.isAdBrowseDisabled()) {
            return false;
        }
        // Also needs a non-empty H5 URL after macro replacement and enableAdBrowse equal to 1.
        return !TextUtils.isEmpty(getH5Url(adInfo)) && adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
    }

    @NonNull
    public static String getRewardDescription(@NonNull AdInfo adInfo) {
        String str = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(str) ? StringDecoder.decodeAndDecrypt(new byte[]{}, 175) : str;
    }

    public static int getActionBarType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.confirmCardType;
    }

    public static boolean isDeeplinkOptimizeEnabled(AdInfo adInfo) {
        AdInfo.AdBaseInfo adBaseInfo;
        AdInfo.H5Config h5Config;
        // Each link of the chain is null-checked, so any missing part gives false.
        return (adInfo == null || (adBaseInfo = adInfo.adBaseInfo) == null || (h5Config = adBaseInfo.apiExpParam) == null || !h5Config.deeplinkOptimizeSwitch) ? false : true;
    }

    public static String getInstallAppLabel(AdTemplate adTemplate) {
        String str;
        // Ads in a scene of style 2 get a fixed label unless they are inner type 7 or universe
        // live; a null template skips this check and gets its own fixed label next.
        if (adTemplate != null && adTemplate.mAdScene != null && adTemplate.mAdScene.getAdStyle() == 2
                && !isInnerAdTypeSeven(AdInfoHelper2.getAdInfo(adTemplate)) && !isUniverseLive(AdInfoHelper2.getAdInfo(adTemplate))) {
            return NativeStringDecoder.decode(new byte[]{}, 68);
        }
        if (adTemplate == null) {
            return NativeStringDecoder.decode(new byte[]{}, 51);
        }
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // Otherwise the server label is used, or a fixed fallback when it is empty.
        if (TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel)) {
            str = StringDecoder.decodeAndDecrypt(new byte[]{}, 164);
        } else {
            str = adInfo.adBaseInfo.installAppLabel;
        }
        return str;
    }

    public static boolean isAggregateMiddlePageShowPathEnabled(AdTemplate adTemplate) {
        // No null checks along the chain; AdInfoHelper2.getAdInfo must return fully populated
        // info.
        return AdInfoHelper2.getAdInfo(adTemplate).adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        return AdInfoHelper2.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    public static String getAppIconOrPortraitUrl(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.appIconUrl;
        // The app icon is used only for app ads with a non-empty icon; every other case returns
        // the advertiser portrait, which may itself be empty.
        return (TextUtils.isEmpty(str) || !isAppAdOperation(adInfo)) ? adInfo.advertiserInfo.portraitUrl : str;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
        // A value StringUtils2 treats as a null string is replaced by "", so callers get either a
        // real token or an empty string.
        return StringUtils2.isNullString(adInfo.adConversionInfo.liveServiceToken) ? "" : adInfo.adConversionInfo.liveServiceToken;
    }

    public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.liveVisitorId;
    }

    @NonNull
    public static String getSkipTips(AdInfo adInfo) {
        // The default text is decoded on every call, even when the ad has its own tip.
        String defaultTips = StringDecoder.decodeAndDecrypt(new byte[]{}, 155);
        AdInfo.AdSplashInfo adSplashInfo;
        String str;
        // A null ad, missing splash info, or a null or empty tip all give the default.
        return (adInfo == null || (adSplashInfo = adInfo.adSplashInfo) == null || (str = adSplashInfo.skipTips) == null || TextUtils.isEmpty(str))
                ? defaultTips : adInfo.adSplashInfo.skipTips;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }


    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    public static int getRetainWindowBasedAdShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    public static boolean shouldShowPush(@NonNull AdInfo adInfo) {
        // The per-ad switch gates everything; when it is off, the stored last push time is not
        // even read.
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastPushTime = IoUtils.getLastPushTime();
        boolean z = false;
        // A last push time of 0 or less means no push was recorded, so the push is allowed at
        // once.
        if (lastPushTime > 0) {
            // Example: an interval of 0 uses the default, 900000 ms; a push 600000 ms ago still
            // blocks, one 1000000 ms ago allows a new push.
            long intervalTime = adInfo.adStyleConfInfo.adPushIntervalTime;
            // Interval defaults to 900 seconds when not configured
            if (System.currentTimeMillis() - lastPushTime > (intervalTime <= 0 ? 900L : intervalTime) * 1000L) {
                z = true;
            }
        } else {
            z = true;
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), NativeStringDecoder.decode(new byte[]{}, 202) + z);
        return z;
    }

    public static int getPushShowAfterTimeMs(@NonNull AdInfo adInfo) {
        // Computed in int arithmetic, so 3 gives 3000 ms, and inputs above 2147483 seconds wrap
        // around the int range.
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    public static boolean isNativeLiveAdEligible(@NonNull AdInfo adInfo) {
        // All three must hold: universe live, a non-empty live stream info string from
        // AdInfoChecker, and useNativeForOuterLiveAd turned off.
        return isUniverseLive(adInfo) && !TextUtils.isEmpty(AdInfoChecker.getLiveStreamInfo(adInfo)) && !isNativeForOuterLiveAd(adInfo);
    }

    private static boolean isNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }


    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static boolean isFraudVerifyEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifySwitch;
    }

    public static long getFraudVerifyAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifyAdvanceMs;
    }

    public static KSAdInfoData toKSAdInfoData(AdInfo adInfo) {
        // Fills a KSAdInfoData from the getters above; most of them do not check for null, so a
        // missing nested block throws before anything is returned.
        KSAdInfoData obtain = KSAdInfoData.obtain();
        KSAdInfoData interactionType = obtain.setAdDescription(getAdDescription(adInfo))
                .setProductName(getProductName(adInfo))
                .setAdSource(getAdSourceDescription(adInfo))
                .setVideoUrl(getVideoUrl(adInfo))
                .setMaterialType(getMaterialType(adInfo))
                .setAppIconUrl(getAppIconOrPortraitUrl(adInfo))
                .setAppName(getAppName(adInfo))
                .setImageList(getImageList(adInfo))
                .setVideoCoverImageUrl(getVideoCoverImageUrl(adInfo))
                .setInteractionType(getAdOperationType(adInfo));

        try {
            // The creative id is set in its own try block, so an exception there still returns the
            // object filled by the chain above.
            interactionType.setCreativeId(getCreativeId(adInfo));
        } catch (Throwable ignore) {
        }
        return interactionType;
    }

    private static List<String> getImageList(AdInfo adInfo) {
        // Same rule as getImageUrls: only mapped types 2 and 3, and only image entries with a URL,
        // kept in list order.
        List<String> arrayList = new ArrayList<>();
        int materialType = getMaterialType(adInfo);
        if (materialType != 2 && materialType != 3) {
            return arrayList;
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                arrayList.add(materialFeature.materialUrl);
            }
        }
        return arrayList;
    }

    private static String getVideoCoverImageUrl(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature primaryMaterialFeature = getPrimaryMaterialFeature(adInfo);
        // An empty cover URL is returned as null rather than "".
        return !TextUtils.isEmpty(primaryMaterialFeature.coverUrl) ? primaryMaterialFeature.coverUrl : null;
    }

    public static String getMediaSmallAppId(AdInfo adInfo) {
        return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
    }

    @Deprecated
    public static String getFormattedText(int i) {
        // Delegates to formatWithFallback with a fixed pattern, inserting the number i.
        return formatWithFallback(i, StringDecoder.decodeAndDecrypt(new byte[]{}, 103));
    }

    public static String buildIndexLabel(int i) {
        // Places the number between two fixed texts with no other formatting.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 151) + i + StringDecoder.decodeAndDecrypt(new byte[]{}, 203);
    }

    public static int getOcpcActionType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.ocpcActionType;
    }

    public static int getIndustryFirstLevelId(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.industryFirstLevelId;
    }

    public static int getWebUriSourceType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adConversionInfo.webUriSourceType;
    }

    public static int getBannerVideoAutoPlayType(AdInfo adInfo) {
        return adInfo.adBannerInfo.videoAutoPlayType;
    }

    public static boolean isBannerSupportCarousel(AdInfo adInfo) {
        return adInfo.adBannerInfo.isSupportCarousel;
    }

    public static boolean isStyleComponentEnabled(AdInfo adInfo) {
        try {
            // Any exception while walking the chain is swallowed and reported as false, the same
            // result as a null styleComponentInfo.
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                return styleComponentInfo.styleComponentFlag;
            }
        } catch (Throwable unused) {
        }
        return false;
    }

    public static String getComponentParamJson(AdInfo adInfo) {
        AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo;
        AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo2;
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                // A missing play card or end card gives page id 0 for that slot; both ids are
                // packed into a ComponentParam and returned as its JSON text.
                long j2 = ((componentTemplateInfo = styleComponentInfo.playCardInfo) == null) ? 0L : componentTemplateInfo.pageId;
                long j = ((componentTemplateInfo2 = styleComponentInfo.endCardInfo) == null) ? 0L : componentTemplateInfo2.pageId;
                return AdMatrixInfo.ComponentParam.obtain().setPageId(j2).setEndCardPageId(j).toJson().toString();
            }
        } catch (Throwable unused) {
        }
        // No style component info, or any exception along the way, gives "".
        return "";
    }

    public static boolean isKsUaPattern(AdInfo adInfo) {
        return adInfo.ksUaPattern;
    }

    public static boolean isUnionMark(AdInfo adInfo) {
        return adInfo.unionMark;
    }

    public static String formatWithFallback(int i, String str) {
        // A null pattern is replaced by a fixed default before formatting; the pattern receives a
        // single Integer, so a placeholder it cannot fill, such as %f or a second placeholder,
        // makes String.format throw.
        if (str == null) {
            str = NativeStringDecoder.decode(new byte[]{}, 99);
        }
        return String.format(str, Integer.valueOf(i));
    }

    @NonNull
    public static String getDisplayName(@NonNull AdInfo adInfo) {
        String realAppName = getRealAppName(adInfo);
        // Falls back to a fixed name when realAppName is empty.
        return TextUtils.isEmpty(realAppName) ? NativeStringDecoder.decode(new byte[]{}, 116) : realAppName;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    public static boolean isDerivativeMaterial(@NonNull AdInfo adInfo) {
        int i = adInfo.adMaterialInfo.derivativeMaterialType;
        // Only derivative types 2 and 6 count; any other value, including 0, gives false.
        return i == 6 || i == 2;
    }

    public static int getCampaignType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.campaignType;
    }

    @Nullable
    public static SpannableString buildHighlightedFansText(AdInfo adInfo, @ColorInt int i) {
        String fansCountText = getFansCountText(adInfo);
        if (fansCountText != null) {
            // Inserts the count text into a fixed template, then looks for the first place that
            // text appears so only that part is coloured.
            String format = String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 246), fansCountText);
            int indexOf = format.indexOf(fansCountText);
            // If the formatted text does not contain the count, no span is built and null is
            // returned, just as when the count is below 200.
            if (indexOf >= 0) {
                SpannableString spannableString = new SpannableString(format);
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge of
                // the coloured range also takes the colour.
                spannableString.setSpan(new ForegroundColorSpan(i), indexOf, fansCountText.length() + indexOf, 18);
                return spannableString;
            }
        }
        return null;
    }




    @Deprecated
    public static boolean isLiveWithReservation(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        AdMatrixInfo.MerchantLiveReservationInfo reservationInfo = AdInfoChecker.getMerchantLiveReservationInfo(adTemplate);
        // Needs reservation info that is present and not empty, and inner ad type 2; either
        // condition failing gives false.
        return (reservationInfo != null && !reservationInfo.isEmpty()) && adInfo.adStyleConfInfo.innerAdType == 2;
    }

    @NonNull
    public static String getAdvertiserDisplayName(@NonNull AdInfo adInfo) {
        String str;
        // App ads use the app name and other ads the product name; an empty result falls back to
        // the advertiser raw user name and then to a fixed default.
        if (isAppAdOperation(adInfo)) {
            str = getAppName(adInfo);
        } else {
            str = getProductName(adInfo);
        }
        if (TextUtils.isEmpty(str)) {
            str = getRawUserName(adInfo);
        }
        return TextUtils.isEmpty(str) ? NativeStringDecoder.decode(new byte[]{}, 197) : str;
    }
}
