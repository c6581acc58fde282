/*
 * Converts WebViewBridgeParams to and from a JSONObject for its two text fields, url and
 * packageName, using keys produced at runtime by the string decoder calls. Reading turns a missing
 * key or JSON null into "", and writing leaves out any field that is null or empty, so both read
 * back as "" after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.bridge.params.WebViewBridgeParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewParamsParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebViewBridgeParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebViewBridgeParams) jsonModel, jsonObject);
    }

    /**
     * A null object leaves both fields as they were; otherwise both are overwritten, with "" for a
     * missing key.
     */
    private static void parseFields(WebViewBridgeParams webViewBridgeParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields the literal "null" for JSON null values; those are stored as empty strings
        webViewBridgeParams.url = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(webViewBridgeParams.url)) {
            webViewBridgeParams.url = "";
        }
        webViewBridgeParams.packageName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
        if (JSONObject.NULL.toString().equals(webViewBridgeParams.packageName)) {
            webViewBridgeParams.packageName = "";
        }
    }

    /**
     * Adds url and packageName to jsonObject, or to a new object when it is null, and returns it;
     * an empty url adds no key.
     */
    private static JSONObject buildJson(WebViewBridgeParams webViewBridgeParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewBridgeParams.url != null && !webViewBridgeParams.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 30), webViewBridgeParams.url);
        }
        if (webViewBridgeParams.packageName != null && !webViewBridgeParams.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 138), webViewBridgeParams.packageName);
        }
        return jsonObject;
    }
}
