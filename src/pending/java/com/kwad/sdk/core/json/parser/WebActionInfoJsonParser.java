/*
 * Converts a WebActionInfo, made of three strings and one int code, to and from JSON. The
 * JsonConverter methods cast the model and delegate, reading maps a JSON null to "", and writing
 * skips empty strings and a zero code.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.action.WebActionInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebActionInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebActionInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebActionInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves every field untouched; otherwise each string defaults to "" and the
     * code defaults to 0 when its key is missing.
     */
    private static void parseFields(WebActionInfo webActionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webActionInfo.action = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 78));
        if (JSONObject.NULL.toString().equals(webActionInfo.action)) {
            webActionInfo.action = "";
        }
        webActionInfo.payload = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 76));
        if (JSONObject.NULL.toString().equals(webActionInfo.payload)) {
            webActionInfo.payload = "";
        }
        // optInt also returns 0 when the value cannot be read as a number, for example a
        // non-numeric string.
        webActionInfo.code = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 127));
        webActionInfo.extra = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 188));
        if (JSONObject.NULL.toString().equals(webActionInfo.extra)) {
            webActionInfo.extra = "";
        }
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it, so a caller can merge
     * these keys into an existing payload.
     */
    private static JSONObject buildJson(WebActionInfo webActionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty strings add no key, and parseFields turns the missing key back into "".
        if (webActionInfo.action != null && !webActionInfo.action.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 71), webActionInfo.action);
        }
        if (webActionInfo.payload != null && !webActionInfo.payload.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 234), webActionInfo.payload);
        }
        // A code of 0 is left out and reads back as 0.
        if (webActionInfo.code != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 234), webActionInfo.code);
        }
        if (webActionInfo.extra != null && !webActionInfo.extra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 60), webActionInfo.extra);
        }
        return jSONObject;
    }
}
