/*
 * Converts an AdTemplate to and from an org.json JSONObject for the JsonConverter interface:
 * parseJson fills a template from JSON, and toJson writes one back out. Reading uses opt* lookups,
 * so missing keys fall back to 0, false, "" or an explicit default. Writing mostly omits fields
 * that hold those same fallbacks, so the omitted ones read back unchanged. Nested models (scene,
 * player status, page info, status info, pre-cache config) each parse or serialize themselves
 * through their own parseJson or putModel call. Every key comes from a decoder call at runtime
 * rather than a literal.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless converter; both public methods delegate to static helpers that work only on the
 * objects passed in.
 */
public final class AdTemplateParser implements JsonConverter {
    // Reads every template field from the JSON object; a literal "null" string becomes "".
    private static void fillTemplate(AdTemplate template, JSONObject obj) {
        // With a null object the template is left exactly as it was, including its existing
        // adInfoList and nested models, since the early return comes before any reset.
        if (obj == null) {
            return;
        }
        // A missing key makes optString return "", so only a present value can be non-empty here.
        template.mOriginJString = obj.optString(NativeStringDecoder.decodeString(new byte[]{}, 195));
        // A JSON null value also reaches this check, because optString turns JSONObject.NULL into
        // its text "null"; for {key: null} the field ends up "" rather than "null".
        if (JSONObject.NULL.toString().equals(template.mOriginJString)) {
            template.mOriginJString = "";
        }
        // Numeric lookups without an explicit default yield 0 when the key is absent or not
        // numeric, which matches toJsonObject leaving out zero values.
        template.posId = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
        template.adStyle = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
        template.type = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 0));
        template.subType = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 207));
        template.defaultType = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 124));
        template.contentType = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 24));
        // The list is replaced on every parse, so entries from an earlier parse of the same
        // template never survive.
        template.adInfoList = new ArrayList<>();
        JSONArray array = obj.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 55));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BaseJsonModel adInfo = new AdInfo();
                // optJSONObject gives null for an element that is not an object, yet an AdInfo is
                // still created and added for it, so the list length always equals the array
                // length; for an array of three items, three AdInfo objects are added.
                adInfo.parseJson(array.optJSONObject(i));
                ((List) template.adInfoList).add(adInfo);
            }
        }
        template.impAdExtra = obj.optString(NativeStringDecoder.decodeString(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(template.impAdExtra)) {
            template.impAdExtra = "";
        }
        template.llsid = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
        template.mIsFromContent = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 162));
        template.extra = obj.optString(NativeStringDecoder.decodeString(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(template.extra)) {
            template.extra = "";
        }
        template.mUniqueId = obj.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
        if (JSONObject.NULL.toString().equals(template.mUniqueId)) {
            template.mUniqueId = "";
        }
        template.mBidEcpm = obj.optLong(NativeStringDecoder.decodeString(new byte[]{}, 105));
        // A new SceneImpl is built even when the key is absent (optJSONObject then passes null),
        // so any earlier scene on this template is discarded.
        template.mAdScene = new SceneImpl();
        template.mAdScene.parseJson(obj.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 143)));
        template.realShowType = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 230));
        template.mInitVoiceStatus = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 63));
        template.mMediaPlayerType = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 172));
        // Same pattern as the scene: a fresh instance replaces the old one before its own
        // parseJson runs.
        template.mVideoPlayerStatus = new VideoPlayerStatus();
        template.mVideoPlayerStatus.parseJson(obj.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 82)));
        // The fallback is built by parsing a decoded string with new Long, so a decoded value that
        // is not a decimal number throws NumberFormatException and stops the whole fill partway
        // through.
        template.mOutClickTimeParam = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 112), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 105)).longValue());
        template.mVisibleTimeParam = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 70), new Long(NativeStringDecoder.decodeString(new byte[]{}, 40)).longValue());
        template.mIsLeftSlipStatus = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 186));
        template.mPhotoResponseType = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 239));
        template.mPageInfo = new PageInfo();
        template.mPageInfo.parseJson(obj.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 177)));
        // new Boolean(String) is true only when the text equals "true" ignoring case; any other
        // decoded text gives a false fallback.
        template.mIsForceJumpLandingPage = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 230), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 58)).booleanValue());
        template.mIsAudioEnable = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
        template.mRewardVerifyCalled = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
        template.isWebViewDownload = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 222));
        template.watched = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
        template.swipeAngle = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 35));
        template.converted = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 218));
        // Same fallback rule as above: the boolean default is whatever new Boolean makes of the
        // decoded text.
        template.fromCache = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 171)).booleanValue());
        template.requestStartTime = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
        template.loadDataTime = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
        template.showStartTime = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
        template.addStartTime = obj.optLong(NativeStringDecoder.decodeString(new byte[]{}, 218));
        template.showTime = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        template.notNetworkRequest = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 7));
        template.downloadDuration = obj.optLong(NativeStringDecoder.decodeString(new byte[]{}, 217));
        template.adLoadTotalTime = obj.optLong(NativeStringDecoder.decodeString(new byte[]{}, 240));
        template.adShowStartTimeStamp = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
        // Status info and pre-cache config (the next two lines) follow the nested-model pattern:
        // always a new instance, parsed from the sub-object or from null.
        template.mAdStatusInfo = new AdStatusInfo();
        template.mAdStatusInfo.parseJson(obj.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 253)));
        template.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        template.adVideoPreCacheConfig.parseJson(obj.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 217)));
        template.isNativeRewardPreview = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 154));
        template.mInstallApkFromSDK = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 117));
        template.mInstallApkFormUser = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 208));
        template.mClickOpenAppStore = obj.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 147));
        template.mDataLoadTraceElement = obj.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
        if (JSONObject.NULL.toString().equals(template.mDataLoadTraceElement)) {
            template.mDataLoadTraceElement = "";
        }
        template.mDataCacheTraceElement = obj.optString(NativeStringDecoder.decodeString(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(template.mDataCacheTraceElement)) {
            template.mDataCacheTraceElement = "";
        }
        // As with the long fallbacks, new Integer throws NumberFormatException if the decoded
        // default text is not an integer.
        template.downLoadType = obj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 255), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 178)).intValue());
    }

    // Writes the template into the given JSON object (or a new one); most default values are skipped.
    private static JSONObject toJsonObject(AdTemplate template, JSONObject json) {
        // When a caller passes an object, fields are added to it in place and existing keys with
        // the same name are overwritten; only a null argument gets a fresh object.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both left out; on reading, a missing key gives "", so a null
        // field comes back as "".
        if (template.mOriginJString != null && !template.mOriginJString.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 252), template.mOriginJString);
        }
        // Zero is skipped because reading an absent key yields 0 again; posId 0 writes nothing and
        // parses back as 0, while posId 42 is written and read back as 42.
        if (template.posId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 52), template.posId);
        }
        if (template.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 222), template.adStyle);
        }
        if (template.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 114), template.type);
        }
        if (template.subType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 236), template.subType);
        }
        if (template.defaultType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 238), template.defaultType);
        }
        if (template.contentType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 203), template.contentType);
        }
        // The ad list is written with no emptiness check, unlike the scalar fields around it.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 215), template.adInfoList);
        if (template.impAdExtra != null && !template.impAdExtra.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 44), template.impAdExtra);
        }
        if (template.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 152), template.llsid);
        }
        // Booleans are written only when true; a false value is omitted and optBoolean reads it
        // back as false.
        if (template.mIsFromContent) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 122), template.mIsFromContent);
        }
        if (template.extra != null && !template.extra.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 165), template.extra);
        }
        if (template.mUniqueId != null && !template.mUniqueId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 208), template.mUniqueId);
        }
        if (template.mBidEcpm != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 193), template.mBidEcpm);
        }
        // Nested models are handed to JsonUtils.putModel without a null check here.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 64), template.mAdScene);
        if (template.realShowType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 209), template.realShowType);
        }
        if (template.mInitVoiceStatus != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 203), template.mInitVoiceStatus);
        }
        if (template.mMediaPlayerType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 68), template.mMediaPlayerType);
        }
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 117), template.mVideoPlayerStatus);
        // These two longs are written even when zero, because reading uses a non-zero fallback;
        // omitting a stored 0 would make it come back as that fallback instead of 0.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 172), template.mOutClickTimeParam);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 161), template.mVisibleTimeParam);
        if (template.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 213), template.mIsLeftSlipStatus);
        }
        if (template.mPhotoResponseType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 106), template.mPhotoResponseType);
        }
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 60), template.mPageInfo);
        // Always written for the same reason: its read fallback comes from new Boolean on decoded
        // text, so a stored false must be present to survive a round trip.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 77), template.mIsForceJumpLandingPage);
        if (template.mIsAudioEnable) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 2), template.mIsAudioEnable);
        }
        if (template.mRewardVerifyCalled) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 111), template.mRewardVerifyCalled);
        }
        if (template.isWebViewDownload) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 68), template.isWebViewDownload);
        }
        if (template.watched) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 155), template.watched);
        }
        if (template.swipeAngle != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), template.swipeAngle);
        }
        if (template.converted) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 80), template.converted);
        }
        // fromCache is read with a fallback default too, so it is written whether true or false.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 79), template.fromCache);
        if (template.requestStartTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 61), template.requestStartTime);
        }
        if (template.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 33), template.loadDataTime);
        }
        if (template.showStartTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 89), template.showStartTime);
        }
        if (template.addStartTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 37), template.addStartTime);
        }
        if (template.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 76), template.showTime);
        }
        if (template.notNetworkRequest) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 81), template.notNetworkRequest);
        }
        // Like the other timing values, a zero duration is omitted and reads back as 0.
        if (template.downloadDuration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 61), template.downloadDuration);
        }
        if (template.adLoadTotalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), template.adLoadTotalTime);
        }
        if (template.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 115), template.adShowStartTimeStamp);
        }
        // Both nested models here are written unconditionally, mirroring the read side, which
        // always builds new instances for them.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 146), template.mAdStatusInfo);
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 193), template.adVideoPreCacheConfig);
        if (template.isNativeRewardPreview) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 224), template.isNativeRewardPreview);
        }
        if (template.mInstallApkFromSDK) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 109), template.mInstallApkFromSDK);
        }
        if (template.mInstallApkFormUser) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 242), template.mInstallApkFormUser);
        }
        if (template.mClickOpenAppStore) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 254), template.mClickOpenAppStore);
        }
        // Trace strings follow the same empty-or-null skip as the other string fields.
        if (template.mDataLoadTraceElement != null && !template.mDataLoadTraceElement.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 11), template.mDataLoadTraceElement);
        }
        if (template.mDataCacheTraceElement != null && !template.mDataCacheTraceElement.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 83), template.mDataCacheTraceElement);
        }
        // Written unconditionally because the read side uses a parsed non-zero fallback, so a
        // stored 0 has to be present to be read back as 0.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 222), template.downLoadType);
        // The returned object is the caller's own object when one was passed, not a copy.
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a model other than AdTemplate is passed.
        fillTemplate((AdTemplate) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Same cast as parseJson; a null json argument is allowed and leads to a new object being
        // returned.
        return toJsonObject((AdTemplate) jsonModel, json);
    }
}
