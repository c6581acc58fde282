/*
 * Converts an AdInfo.AdSplashInfo model to and from an org.json JSONObject, implementing
 * JsonConverter so callers pass a generic JsonModel that is cast to the splash type. Reading
 * copies each JSON value into the model's fields, using defaults for absent keys. Writing puts
 * those fields back and leaves out most fields whose value is zero, false or empty. Every JSON
 * key, and several default values, come from StringDecoder or NativeStringDecoder calls rather
 * than literals. The nested cut-rule object is handed to AdInfo.CutRuleInfo in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdSplashInfo} from and to JSON.
 */
public final class SplashInfoParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject json) {
        // The cast throws ClassCastException if the model is not an AdSplashInfo; the converter
        // has no fields, so one instance can serve every call.
        parseSplashInfo((AdInfo.AdSplashInfo) model, json);
    }
    @Override
    public final JSONObject toJson(final JsonModel model, JSONObject json) {
        // A null json makes buildSplashJson create a fresh object; otherwise the given object is
        // filled in place and returned.
        json = buildSplashJson((AdInfo.AdSplashInfo) model, json);
        return json;
    }

    private static void parseSplashInfo(final AdInfo.AdSplashInfo splashInfo, final JSONObject json) {
        // A null object leaves every field of the model as it was, including cutRuleInfo.
        if (json == null) {
            return;
        }
        // The fallback is a decoded string parsed as a decimal Integer and unboxed for optInt; a
        // string that is not a number throws NumberFormatException before any later field is read.
        splashInfo.logoPosition = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 168), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 90)));
        splashInfo.mute = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 243), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 118)));
        // Without a fallback, optInt yields 0 when the key is missing or its value is not numeric.
        splashInfo.skipType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
        splashInfo.skipTips = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 25));
        // optString turns a JSON null into the text "null", so this maps it back to an empty
        // string; the writer skips empty strings, so the field stays absent on a round trip.
        if (JSONObject.NULL.toString().equals(splashInfo.skipTips)) {
            splashInfo.skipTips = "";
        }
        splashInfo.speakerMuteIconUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(splashInfo.speakerMuteIconUrl)) {
            splashInfo.speakerMuteIconUrl = "";
        }
        splashInfo.speakerIconUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(splashInfo.speakerIconUrl)) {
            splashInfo.speakerIconUrl = "";
        }
        splashInfo.imageDisplaySecond = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 88), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 206)));
        splashInfo.videoDisplaySecond = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 120), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 231)));
        splashInfo.countdownShow = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
        splashInfo.fullScreenClickSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130));
        splashInfo.skipButtonPosition = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 229));
        splashInfo.splashShowClickButtonSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 240), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 8)));
        splashInfo.skipSecond = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
        // Missing keys give false here and NaN from optDouble on the next line; NaN is unequal to
        // 0, so buildSplashJson takes its branch for that value.
        splashInfo.impressionStatisticalChangeSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 145));
        splashInfo.impressionLimitSize = json.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 246));
        // A new CutRuleInfo replaces any earlier one on each parse, and it receives null when the
        // nested object is absent.
        splashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        splashInfo.cutRuleInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 146)));
    }

    private static JSONObject buildSplashJson(final AdInfo.AdSplashInfo splashInfo, JSONObject json) {
        // Callers may pass an existing object to merge into; keys already in it are replaced only
        // where this method writes.
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 154), splashInfo.logoPosition);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 49), splashInfo.mute);
        // Zero, false, null and empty values are left out: for example, skipType 0 writes no key,
        // and parsing that output back returns 0 through optInt's default.
        if (splashInfo.skipType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 137), splashInfo.skipType);
        }
        if (splashInfo.skipTips != null && !splashInfo.skipTips.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 35), splashInfo.skipTips);
        }
        if (splashInfo.speakerMuteIconUrl != null && !splashInfo.speakerMuteIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 211), splashInfo.speakerMuteIconUrl);
        }
        if (splashInfo.speakerIconUrl != null && !splashInfo.speakerIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 248), splashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 26), splashInfo.imageDisplaySecond);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), splashInfo.videoDisplaySecond);
        if (splashInfo.countdownShow != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 36), splashInfo.countdownShow);
        }
        if (splashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 37), splashInfo.fullScreenClickSwitch);
        }
        if (splashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 153), splashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 35), splashInfo.splashShowClickButtonSwitch);
        if (splashInfo.skipSecond != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 229), splashInfo.skipSecond);
        }
        if (splashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 93), splashInfo.impressionStatisticalChangeSwitch);
        }
        if (splashInfo.impressionLimitSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 73), splashInfo.impressionLimitSize);
        }
        // cutRuleInfo is written unconditionally and is passed as it is, even when parsing never
        // set it.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 133), splashInfo.cutRuleInfo);
        return json;
    }
}
