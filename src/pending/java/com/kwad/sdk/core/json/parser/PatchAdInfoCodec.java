/*
 * Maps a PatchAdInfo model to and from JSON. The model has a weak and a strong style, each with
 * text fields, an appear time, a show time and a close flag, plus one integer. Parsing reads every
 * key with a default, so a missing key gives an empty string, a zero number or a computed boolean.
 * Building writes only non-empty strings and non-zero numbers, but always writes both booleans.
 * All keys come from decoder calls, and the keys for reading and writing a field come from
 * separate calls.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PatchAdInfoCodec implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if a different JsonModel is passed in.
        fillFromJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) model, json);
    }

    private static void fillFromJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject json) {
        // A null object leaves the model unchanged.
        if (json == null) {
            return;
        }
        // Every string read here follows one rule: a missing key gives an empty string, and a JSON
        // null or the literal text null is turned into an empty string.
        patchAdInfo.weakStyleIcon = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleIcon)) {
            patchAdInfo.weakStyleIcon = "";
        }
        patchAdInfo.weakStyleTitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleTitle)) {
            patchAdInfo.weakStyleTitle = "";
        }
        patchAdInfo.weakStyleDownloadingTitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleDownloadingTitle)) {
            patchAdInfo.weakStyleDownloadingTitle = "";
        }
        patchAdInfo.weakStyleAdMark = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 183));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleAdMark)) {
            patchAdInfo.weakStyleAdMark = "";
        }
        // optLong falls back to 0 when the key is missing or its value cannot be read as a number,
        // for example the text abc.
        patchAdInfo.weakStyleAppearTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
        // The fallback is the decoded string passed through the Boolean constructor. That gives
        // true only for the text true in any letter case, and false for anything else, including
        // null. The fallback is used when the key is missing or its value cannot be read as a
        // boolean.
        patchAdInfo.weakStyleEnableClose = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 196), new Boolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 165)).booleanValue());
        // typePortrait defaults to 0 when absent, and buildJson treats 0 as unset.
        patchAdInfo.typePortrait = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 118));
        patchAdInfo.strongStyleCardUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 92));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleCardUrl)) {
            patchAdInfo.strongStyleCardUrl = "";
        }
        patchAdInfo.strongStyleAppearTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 255));
        patchAdInfo.strongStyleTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 28));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleTitle)) {
            patchAdInfo.strongStyleTitle = "";
        }
        patchAdInfo.strongStyleSubTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 52));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleSubTitle)) {
            patchAdInfo.strongStyleSubTitle = "";
        }
        patchAdInfo.strongStyleAdMark = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleAdMark)) {
            patchAdInfo.strongStyleAdMark = "";
        }
        // Follows the same fallback rule as the weak-style close flag, using a separate decoded
        // string.
        patchAdInfo.strongStyleEnableClose = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 155), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 63)).booleanValue());
        patchAdInfo.weakStyleShowTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
        patchAdInfo.strongStyleShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 129));
    }

    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject json) {
        // With no target a new object is created. Otherwise keys are added to the caller's object,
        // and that same object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (patchAdInfo.weakStyleIcon != null && !patchAdInfo.weakStyleIcon.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 162), patchAdInfo.weakStyleIcon);
        }
        if (patchAdInfo.weakStyleTitle != null && !patchAdInfo.weakStyleTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 117), patchAdInfo.weakStyleTitle);
        }
        if (patchAdInfo.weakStyleDownloadingTitle != null && !patchAdInfo.weakStyleDownloadingTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 189), patchAdInfo.weakStyleDownloadingTitle);
        }
        if (patchAdInfo.weakStyleAdMark != null && !patchAdInfo.weakStyleAdMark.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 39), patchAdInfo.weakStyleAdMark);
        }
        // Zero counts as unset. An appear time of 0, whether parsed from a missing key or set
        // directly, leaves the key out, so a real value of 0 is never written.
        if (patchAdInfo.weakStyleAppearTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 59), patchAdInfo.weakStyleAppearTime);
        }
        // The close flag is written unconditionally, so false appears in the output instead of
        // being dropped like an empty string.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 105), patchAdInfo.weakStyleEnableClose);
        if (patchAdInfo.typePortrait != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 33), patchAdInfo.typePortrait);
        }
        if (patchAdInfo.strongStyleCardUrl != null && !patchAdInfo.strongStyleCardUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 109), patchAdInfo.strongStyleCardUrl);
        }
        // Uses the same zero-means-absent rule as the weak-style appear time.
        if (patchAdInfo.strongStyleAppearTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), patchAdInfo.strongStyleAppearTime);
        }
        if (patchAdInfo.strongStyleTitle != null && !patchAdInfo.strongStyleTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 86), patchAdInfo.strongStyleTitle);
        }
        if (patchAdInfo.strongStyleSubTitle != null && !patchAdInfo.strongStyleSubTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 191), patchAdInfo.strongStyleSubTitle);
        }
        if (patchAdInfo.strongStyleAdMark != null && !patchAdInfo.strongStyleAdMark.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 170), patchAdInfo.strongStyleAdMark);
        }
        // Written unconditionally, like the weak-style flag.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 61), patchAdInfo.strongStyleEnableClose);
        // Show times follow the same zero-means-absent rule as the appear times.
        if (patchAdInfo.weakStyleShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 241), patchAdInfo.weakStyleShowTime);
        }
        if (patchAdInfo.strongStyleShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 137), patchAdInfo.strongStyleShowTime);
        }
        return json;
    }
}
