/*
 * Copies the three string fields and twelve int fields of an AdTrackLog between the model and a
 * JSONObject, with every key produced by a decoder call. parseJson and toJson cast the model and
 * pass it to readFields and writeFields. Reading assigns every field from the object. Writing adds
 * only the fields that differ from their defaults, so the output holds just the values that were
 * set.
 */
package com.kwad.sdk.core.json.parser;

import protector.runtime.strings.codec.support.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdTrackLogJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdTrackLog) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdTrackLog) jsonModel, json);
    }

    private static void readFields(AdTrackLog entity, JSONObject json) {
        // A null object leaves all fields as they were. A non-null one overwrites every field, so
        // keys it lacks reset strings to "" and ints to 0 instead of keeping earlier values.
        if (json == null) return;
        entity.templateId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 211));
        // optString returns the text "null" for a JSON null, so this turns it into an empty
        // string. The same check follows each string field below.
        if (JSONObject.NULL.toString().equals(entity.templateId)) {
            entity.templateId = "";
        }
        entity.sceneId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 109));
        if (JSONObject.NULL.toString().equals(entity.sceneId)) {
            entity.sceneId = "";
        }
        // optInt returns 0 when the key is absent or its value is not numeric. A numeric string
        // such as "3" becomes 3, and a double such as 2.9 is cut down to 2.
        entity.preLandingPageSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 35));
        entity.preLandingPageShowType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 152));
        entity.adLiveSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 153));
        entity.adTkLiveSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 159));
        entity.adLiveComponentReady = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 12));
        entity.serverCheckSwitch = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
        entity.rewardAdvanceSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 176));
        entity.rewardSkipShowTime = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 125));
        entity.isPlugin = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 188));
        // This is read as a string, not an int, so the null-text check below applies to it as
        // well.
        entity.apiSdkVersion = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 16));
        if (JSONObject.NULL.toString().equals(entity.apiSdkVersion)) {
            entity.apiSdkVersion = "";
        }
        entity.rewardDetailStatusBarHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 113));
        entity.rewardDetailCallPositionY = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
        entity.screenOrientation = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
    }

    private static JSONObject writeFields(AdTrackLog entity, JSONObject json) {
        // A caller can pass an existing object to have these keys added to it. If null is passed,
        // a new object is created and returned instead.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are left out, like zero ints below, so a default value produces
        // no key at all.
        if (entity.templateId != null && !entity.templateId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 66), entity.templateId);
        }
        if (entity.sceneId != null && !entity.sceneId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 206), entity.sceneId);
        }
        if (entity.preLandingPageSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 72), entity.preLandingPageSwitch);
        }
        if (entity.preLandingPageShowType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 129), entity.preLandingPageShowType);
        }
        if (entity.adLiveSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 3), entity.adLiveSwitch);
        }
        if (entity.adTkLiveSwitch != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 138), entity.adTkLiveSwitch);
        }
        if (entity.adLiveComponentReady != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 194), entity.adLiveComponentReady);
        }
        if (entity.serverCheckSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 10), entity.serverCheckSwitch);
        }
        if (entity.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 98), entity.rewardAdvanceSwitch);
        }
        if (entity.rewardSkipShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 42), entity.rewardSkipShowTime);
        }
        if (entity.isPlugin != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 25), entity.isPlugin);
        }
        if (entity.apiSdkVersion != null && !entity.apiSdkVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 15), entity.apiSdkVersion);
        }
        if (entity.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 195), entity.rewardDetailStatusBarHeight);
        }
        if (entity.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 193), entity.rewardDetailCallPositionY);
        }
        // A real value of 0 cannot be told apart from an unset one and is dropped. A later optInt
        // read of the missing key still yields 0.
        if (entity.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 203), entity.screenOrientation);
        }
        // This returns the caller's own object when one was passed, not a copy, so any keys it
        // already held stay in it.
        return json;
    }
}
