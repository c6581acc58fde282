/*
 * Converts between a JSONObject and the fields of an AdLogDispatcher.AdLogDispatcherListener. The
 * two public JsonConverter entry points cast the JsonModel and hand off to typed private helpers.
 * Reading copies each key into the model: a missing number becomes 0, a missing boolean becomes
 * false, and a missing or JSON-null string becomes an empty string. Writing fills the object
 * passed in, or a new one if none is given. It skips every field still at 0, false, null or empty,
 * except presetValue, which is always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.adlog.AdLogDispatcher;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogInfoJsonParser implements JsonConverter {
    /**
     * The model is cast before delegating, so passing any other JsonModel type throws
     * ClassCastException.
     */
    @Override
    public final void readFromJson(JsonModel model, JSONObject jSONObject) {
        readFromJson((AdLogDispatcher.AdLogDispatcherListener) model, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((AdLogDispatcher.AdLogDispatcherListener) model, jSONObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise every field below is overwritten, so a
     * key missing from the input resets an earlier value to its default instead of keeping it.
     */
    private static void readFromJson(AdLogDispatcher.AdLogDispatcherListener adLogInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adLogInfo.statusCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 71));
        adLogInfo.templateId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 150));
        // For a JSON null value, optString returns the text "null". This comparison therefore maps
        // both a JSON null and a literal "null" string to an empty templateId, and the same
        // pattern repeats for each string field.
        if (JSONObject.NULL.toString().equals(adLogInfo.templateId)) {
            adLogInfo.templateId = "";
        }
        adLogInfo.contentLabel = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(adLogInfo.contentLabel)) {
            adLogInfo.contentLabel = "";
        }
        adLogInfo.extraLabel = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
        if (JSONObject.NULL.toString().equals(adLogInfo.extraLabel)) {
            adLogInfo.extraLabel = "";
        }
        adLogInfo.extraInfo = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(adLogInfo.extraInfo)) {
            adLogInfo.extraInfo = "";
        }
        // Unlike the other ints, presetValue falls back to a number parsed from the string
        // returned by StringDecoder.decodeAndDecrypt when the key is missing or not numeric. If
        // that string is not a valid int, new Integer throws NumberFormatException, and the
        // remaining fields are not read.
        adLogInfo.presetValue = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 34),
                new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 137))
                .intValue());
        adLogInfo.typeCode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 214));
        adLogInfo.sceneCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 71));
        adLogInfo.itemCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 223));
        adLogInfo.itemIndex = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 117));
        adLogInfo.enabled = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 163));
        adLogInfo.tagText = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(adLogInfo.tagText)) {
            adLogInfo.tagText = "";
        }
        adLogInfo.actionCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 14));
        adLogInfo.subActionCode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
        adLogInfo.resultCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 48));
    }

    /**
     * The caller's object is changed in place when one is given, and the same object is returned
     * so it can be embedded or chained.
     */
    private static JSONObject writeToJson(AdLogDispatcher.AdLogDispatcherListener adLogInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset, so a statusCode of 0 is left out of the output. Reading that
        // output with optInt yields 0 again for the absent key.
        if (adLogInfo.statusCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 18), adLogInfo.statusCode);
        }
        if (adLogInfo.templateId != null && !adLogInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 9), adLogInfo.templateId);
        }
        if (adLogInfo.contentLabel != null && !adLogInfo.contentLabel.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 11), adLogInfo.contentLabel);
        }
        if (adLogInfo.extraLabel != null && !adLogInfo.extraLabel.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 215), adLogInfo.extraLabel);
        }
        if (adLogInfo.extraInfo != null && !adLogInfo.extraInfo.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 142), adLogInfo.extraInfo);
        }
        // presetValue has no guard, so its key is present in the output even when the value is 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 148), adLogInfo.presetValue);
        if (adLogInfo.typeCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 37), adLogInfo.typeCode);
        }
        if (adLogInfo.sceneCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 48), adLogInfo.sceneCode);
        }
        if (adLogInfo.itemCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 253), adLogInfo.itemCount);
        }
        if (adLogInfo.itemIndex != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 177), adLogInfo.itemIndex);
        }
        // Only true is written. False is left out, which matches optBoolean returning false for an
        // absent key on read.
        if (adLogInfo.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 237), adLogInfo.enabled);
        }
        if (adLogInfo.tagText != null && !adLogInfo.tagText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 90), adLogInfo.tagText);
        }
        if (adLogInfo.actionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 30), adLogInfo.actionCode);
        }
        if (adLogInfo.subActionCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 104), adLogInfo.subActionCode);
        }
        if (adLogInfo.resultCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 221), adLogInfo.resultCode);
        }
        return jSONObject;
    }
}
