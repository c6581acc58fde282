/*
 * Converts a JsPageHandler.JsCallResult, a status code plus an error message, to and from JSON. It
 * uses the same cast-and-delegate pattern as the other codecs.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StatusResultCodec implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel, and a null object leaves the
        // result unchanged.
        fillFromJson((JsPageHandler.JsCallResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildJson((JsPageHandler.JsCallResult) model, json);
    }

    private static void fillFromJson(JsPageHandler.JsCallResult jsCallResult, JSONObject json) {
        if (json == null) {
            return;
        }
        // status defaults to 0 when missing or not numeric. errorMsg defaults to an empty string,
        // and a JSON null is also mapped to empty.
        jsCallResult.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 188));
        jsCallResult.errorMsg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 1));
        if (JSONObject.NULL.toString().equals(jsCallResult.errorMsg)) {
            jsCallResult.errorMsg = "";
        }
    }

    private static JSONObject buildJson(JsPageHandler.JsCallResult jsCallResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 is left out. So a result with status 0 and an empty message serializes to
        // an empty object, or leaves a passed-in object unchanged.
        if (jsCallResult.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 3), jsCallResult.status);
        }
        if (jsCallResult.errorMsg != null && !jsCallResult.errorMsg.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 37), jsCallResult.errorMsg);
        }
        return json;
    }
}
