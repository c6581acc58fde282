/*
 * Maps a WebViewParams model's url, title and params strings to and from a JSONObject under the
 * JsonConverter contract. The interface methods cast JsonModel to WebViewParams and pass it to
 * private static helpers. Parsing overwrites all three strings, using "" for an absent key, and
 * building writes only the strings that are neither null nor empty. Key names come from decoder
 * calls at each use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.model.WebViewParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewParamsJsonParser
implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        WebViewParamsJsonParser.parseFields((WebViewParams)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return WebViewParamsJsonParser.buildJson((WebViewParams)jsonModel, jSONObject);
    }

    /**
     * A null object leaves all three fields unchanged.
     */
    private static void parseFields(WebViewParams webViewParams, JSONObject object) {
        if (object == null) {
            return;
        }
        webViewParams.url = object.optString(NativeStringDecoder.decodeString(new byte[]{}, 135));
        // optString yields "null" for a JSON null; store it as empty
        if (JSONObject.NULL.toString().equals(webViewParams.url)) {
            webViewParams.url = "";
        }
        webViewParams.title = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 216));
        if (JSONObject.NULL.toString().equals(webViewParams.title)) {
            webViewParams.title = "";
        }
        webViewParams.params = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 208));
        if (JSONObject.NULL.toString().equals(webViewParams.params)) {
            webViewParams.params = "";
        }
    }

    /**
     * A null target gets a new JSONObject; otherwise keys are added to the given object, which is
     * returned. For example, url "" and title "Help" yield an object that holds only the title
     * key.
     */
    private static JSONObject buildJson(WebViewParams webViewParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(webViewParams.url == null || webViewParams.url.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)112), webViewParams.url);
        }
        if (!(webViewParams.title == null || webViewParams.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)114), webViewParams.title);
        }
        if (!(webViewParams.params == null || webViewParams.params.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)215), webViewParams.params);
        }
        return jSONObject;
    }
}
