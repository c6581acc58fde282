/*
 * Converts an AdInfo.AdBaseInfo ad record to and from org.json objects through the JsonConverter
 * interface. Its two public entry points cast the generic model and hand off to private static
 * helpers that do all the work. Reading uses the lenient opt* accessors, so absent or mistyped
 * keys leave zero, false or empty values, and it rebuilds the nested image-size, H5 config and
 * AB-param models on every parse. Writing mostly omits fields at their default value, but always
 * emits the image list, the nested models, the cache settings and the AB params, so a re-parse
 * restores them. Each key name is produced by a decoder call at its point of use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so a single instance can convert any number of models, one after another or at
 * the same time.
 */
public final class AdBaseInfoJsonConverter
implements JsonConverter {


    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any other model type; fields are written into the
        // instance passed in rather than a new one.
        fillFromJson((AdInfo.AdBaseInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // Same cast as parseJson; a null json is allowed because the helper then creates the
        // object, and the return value is whichever object received the keys.
        return toJson((AdInfo.AdBaseInfo) model, json);
    }

    // optString yields the text "null" for JSON null values; such fields are stored as empty strings
    private static void fillFromJson(AdInfo.AdBaseInfo info, JSONObject json) {
        // A null json leaves info completely untouched, and a non-null one overwrites every field
        // listed below, so earlier values never survive a parse.
        if (json != null) {
            // optLong returns 0 when the key is missing or its value cannot be converted, and
            // coerces numeric text, so "42" becomes 42L.
            info.creativeId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
            info.adSourceType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 14));
            info.liveStreamId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
            // Because the check compares text, a genuine string value "null" sent in the input is
            // cleared to "" as well, not only a JSON null.
            if (JSONObject.NULL.toString().equals(info.liveStreamId)) {
                info.liveStreamId = "";
            }

            info.roiType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 162));
            info.liveDisplayWatchingCount = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
            info.universeLiveType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 131));
            info.viewCount = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 147));
            info.sdkExtraData = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 131));
            if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
                info.sdkExtraData = "";
            }

            info.adDescription = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
            if (JSONObject.NULL.toString().equals(info.adDescription)) {
                info.adDescription = "";
            }

            info.installAppLabel = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 172));
            if (JSONObject.NULL.toString().equals(info.installAppLabel)) {
                info.installAppLabel = "";
            }

            info.openAppLabel = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 60));
            if (JSONObject.NULL.toString().equals(info.openAppLabel)) {
                info.openAppLabel = "";
            }

            info.adMarkIcon = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
            if (JSONObject.NULL.toString().equals(info.adMarkIcon)) {
                info.adMarkIcon = "";
            }

            info.adGrayMarkIcon = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 136));
            if (JSONObject.NULL.toString().equals(info.adGrayMarkIcon)) {
                info.adGrayMarkIcon = "";
            }

            info.adSourceDescription = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 61));
            if (JSONObject.NULL.toString().equals(info.adSourceDescription)) {
                info.adSourceDescription = "";
            }

            info.adOperationType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
            info.adActionDescription = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 137));
            if (JSONObject.NULL.toString().equals(info.adActionDescription)) {
                info.adActionDescription = "";
            }

            info.adActionBarColor = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 81));
            if (JSONObject.NULL.toString().equals(info.adActionBarColor)) {
                info.adActionBarColor = "";
            }

            info.adShowDuration = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 179));
            info.appName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 137));
            if (JSONObject.NULL.toString().equals(info.appName)) {
                info.appName = "";
            }

            info.realAppName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
            if (JSONObject.NULL.toString().equals(info.realAppName)) {
                info.realAppName = "";
            }

            info.appIconUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
            if (JSONObject.NULL.toString().equals(info.appIconUrl)) {
                info.appIconUrl = "";
            }

            info.appPackageName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 106));
            if (JSONObject.NULL.toString().equals(info.appPackageName)) {
                info.appPackageName = "";
            }

            // optInt truncates fractional numbers, so a score of 4.5 in the input is stored as 4.
            info.appScore = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
            info.appDownloadCountDesc = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
            if (JSONObject.NULL.toString().equals(info.appDownloadCountDesc)) {
                info.appDownloadCountDesc = "";
            }

            info.appCategory = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 131));
            if (JSONObject.NULL.toString().equals(info.appCategory)) {
                info.appCategory = "";
            }

            info.appVersion = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 227));
            if (JSONObject.NULL.toString().equals(info.appVersion)) {
                info.appVersion = "";
            }

            info.corporationName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 131));
            if (JSONObject.NULL.toString().equals(info.corporationName)) {
                info.corporationName = "";
            }

            info.packageSize = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 85));
            // The list is replaced on every parse, discarding earlier entries, and stays empty
            // when the key is missing or does not hold an array.
            info.appImageUrl = new ArrayList<>();
            JSONArray imageUrls = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.length(); ++i) {
                    // Each element is cast to String, so a number, object or JSON null element
                    // (which opt returns as JSONObject.NULL) throws ClassCastException out of
                    // parseJson.
                    info.appImageUrl.add((String) imageUrls.opt(i));
                }
            }

            // A fresh MaterialSize is built each time; optJSONObject hands it null when the key is
            // missing or its value is not an object.
            info.appImageSize = new AdInfo.MaterialSize();
            info.appImageSize.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 12)));
            info.appDescription = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
            if (JSONObject.NULL.toString().equals(info.appDescription)) {
                info.appDescription = "";
            }

            info.enableSkipAd = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 8));
            // The two-argument optInt uses its second argument when the key is missing or not
            // convertible, so input "abc" yields the fallback; that fallback is parsed from
            // decoded text through the Integer constructor on every call.
            info.adCacheSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 190), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 34)));
            // Same rule as the line above with a Long fallback, so an absent key never leaves
            // adCacheSecond at zero unless the decoded fallback itself is zero.
            info.adCacheSecond = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 255), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 0)));
            info.adCacheStrategy = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 237), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 24)));
            info.adCacheSize = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 118), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 58)));
            info.adRolloutSize = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 186));
            info.skipSecond = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 64));
            info.ecpm = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 83));
            info.videoPlayedNS = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 112));
            if (JSONObject.NULL.toString().equals(info.videoPlayedNS)) {
                info.videoPlayedNS = "";
            }

            info.videoPlayedNSConfig = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 235));
            if (JSONObject.NULL.toString().equals(info.videoPlayedNSConfig)) {
                info.videoPlayedNSConfig = "";
            }

            info.productName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 250));
            if (JSONObject.NULL.toString().equals(info.productName)) {
                info.productName = "";
            }

            // The ABParams is created before the try block so mABParams is set even when the text
            // below fails to parse; toJson calls toJson on it without a check.
            info.mABParams = new ABParams();

            // the AB params are stored as a JSON string; malformed content is ignored
            try {
                // optString returns "" when the key is absent, and new JSONObject("") throws, so
                // the catch leaves the AB params at their defaults. A nested object value also
                // works, because optString turns it into its JSON text first.
                info.mABParams.parseJson(new JSONObject(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 3))));
            } catch (Exception e) {
            }

            info.showUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 117));
            if (JSONObject.NULL.toString().equals(info.showUrl)) {
                info.showUrl = "";
            }

            info.clickUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 10));
            if (JSONObject.NULL.toString().equals(info.clickUrl)) {
                info.clickUrl = "";
            }

            info.convUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
            if (JSONObject.NULL.toString().equals(info.convUrl)) {
                info.convUrl = "";
            }

            info.adAttributeType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 192));
            // Built fresh on every parse, like appImageSize, and given null when the key is
            // missing or not an object.
            info.apiExpParam = new AdInfo.H5Config();
            info.apiExpParam.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 204)));
            info.taskType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 15));
            info.campaignType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
            info.itemType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
            info.industryFirstLevelId = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 218));
            // optBoolean accepts real booleans and the strings "true" or "false" in any case;
            // anything else, or a missing key, gives false.
            info.extraClickReward = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 242));
            info.enableClientProofreadTime = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 98));
        }
    }

    // most fields are written only when they differ from their default (0, false or empty)
    private static JSONObject toJson(AdInfo.AdBaseInfo info, JSONObject json) {
        // With a caller-supplied object, keys are added into it and overwrite any existing keys of
        // the same name.
        if (json == null) {
            json = new JSONObject();
        }

        // Holds each string field in turn so the null-or-empty test reads it once; it is not used
        // for anything else.
        String value;
        // Skipping zero loses nothing on a round trip, since fillFromJson's optLong yields 0 for a
        // missing key.
        if (info.creativeId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 220), info.creativeId);
        }

        if (info.adSourceType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 150), info.adSourceType);
        }

        value = info.liveStreamId;
        // Both null and "" skip the key; a field that parsing cleared from "null" to "" is
        // therefore left out and parses back as "" again.
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 217), info.liveStreamId);
        }

        if (info.roiType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 98), info.roiType);
        }

        if (info.liveDisplayWatchingCount != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 43), info.liveDisplayWatchingCount);
        }

        if (info.universeLiveType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 198), info.universeLiveType);
        }

        if (info.viewCount != 0L) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 252), info.viewCount);
        }

        value = info.sdkExtraData;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 3), info.sdkExtraData);
        }

        value = info.adDescription;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 182), info.adDescription);
        }

        value = info.installAppLabel;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), info.installAppLabel);
        }

        value = info.openAppLabel;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 162), info.openAppLabel);
        }

        value = info.adMarkIcon;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 173), info.adMarkIcon);
        }

        value = info.adGrayMarkIcon;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 16), info.adGrayMarkIcon);
        }

        value = info.adSourceDescription;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 169), info.adSourceDescription);
        }

        if (info.adOperationType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 96), info.adOperationType);
        }

        value = info.adActionDescription;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16), info.adActionDescription);
        }

        value = info.adActionBarColor;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 195), info.adActionBarColor);
        }

        if (info.adShowDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 115), info.adShowDuration);
        }

        value = info.appName;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 246), info.appName);
        }

        value = info.realAppName;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 126), info.realAppName);
        }

        value = info.appIconUrl;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), info.appIconUrl);
        }

        value = info.appPackageName;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 119), info.appPackageName);
        }

        if (info.appScore != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 255), info.appScore);
        }

        value = info.appDownloadCountDesc;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 83), info.appDownloadCountDesc);
        }

        value = info.appCategory;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 164), info.appCategory);
        }

        value = info.appVersion;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 206), info.appVersion);
        }

        value = info.corporationName;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 110), info.corporationName);
        }

        if (info.packageSize != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 7), info.packageSize);
        }

        // Written even when the list is empty, unlike the scalar fields, so the key is always
        // present in the output.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), info.appImageUrl);
        // The nested image-size model is passed on without a default check; fillFromJson always
        // rebuilds it from this key.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 92), info.appImageSize);
        value = info.appDescription;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 234), info.appDescription);
        }

        if (info.enableSkipAd != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 245), info.enableSkipAd);
        }

        // The four cache settings are written even at zero: fillFromJson substitutes a decoded
        // fallback for an absent key, so omitting a stored zero would make a re-parse return the
        // fallback instead of the stored value.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 237), info.adCacheSwitch);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 251), info.adCacheSecond);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 244), info.adCacheStrategy);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 14), info.adCacheSize);
        // From here on, fields return to the skip-at-default rule, since their parse side has no
        // fallback and reads a missing key as zero.
        if (info.adRolloutSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 194), info.adRolloutSize);
        }

        if (info.skipSecond != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 114), info.skipSecond);
        }

        if (info.ecpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 185), info.ecpm);
        }

        value = info.videoPlayedNS;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 119), info.videoPlayedNS);
        }

        value = info.videoPlayedNSConfig;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 130), info.videoPlayedNSConfig);
        }

        value = info.productName;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), info.productName);
        }

        // The AB params are written as JSON text inside a string, not as a nested object, matching
        // fillFromJson, which wraps the string in a new JSONObject. This relies on mABParams being
        // set, as fillFromJson always does.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 48), info.mABParams.toJson().toString());
        value = info.showUrl;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 213), info.showUrl);
        }

        value = info.clickUrl;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 233), info.clickUrl);
        }

        value = info.convUrl;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), info.convUrl);
        }

        if (info.adAttributeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), info.adAttributeType);
        }

        // Always written, like appImageSize, since fillFromJson recreates this model
        // unconditionally from its key.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 51), info.apiExpParam);
        if (info.taskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 237), info.taskType);
        }

        if (info.campaignType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 6), info.campaignType);
        }

        if (info.itemType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 68), info.itemType);
        }

        if (info.industryFirstLevelId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 165), info.industryFirstLevelId);
        }

        // Booleans are written only when true; an absent key reads back as false through
        // optBoolean, so false values round-trip without being stored.
        if (info.extraClickReward) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 10), info.extraClickReward);
        }

        if (info.enableClientProofreadTime) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 124), info.enableClientProofreadTime);
        }

        // The same object that received the keys is returned, which is the caller's object
        // whenever a non-null one was passed.
        return json;
    }
}
