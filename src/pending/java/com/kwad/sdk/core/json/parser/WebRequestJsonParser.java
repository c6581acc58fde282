/*
 * Converts a web request's url, method and params strings to and from a JSONObject. On read, each
 * string comes from optString, with the text "null" mapped to "", so none of the fields ends up
 * null. On write, a field is included only when it is non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class WebRequestJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.sdk.core.webview.handler.WebRequestHandler.RequestParams) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.sdk.core.webview.handler.WebRequestHandler.RequestParams) object, json);
    }

    private static void readFields(com.kwad.sdk.core.webview.handler.WebRequestHandler.RequestParams params, JSONObject json) {
        // When the JSON is null, the three fields keep their earlier values, which may still be
        // null.
        if (json == null) return;

        params.url = json.optString(NativeStringDecoder.decodeString(new byte[0], 70));
        // A JSON null value reaches here as the string "null" from optString. It is replaced with
        // "", the same result as a missing key.
        if (JSONObject.NULL.toString().equals(params.url)) {
            params.url = "";
        }
        params.method = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 70));
        if (JSONObject.NULL.toString().equals(params.method)) {
            params.method = "";
        }
        params.params = json.optString(NativeStringDecoder.decodeString(new byte[0], 44));
        if (JSONObject.NULL.toString().equals(params.params)) {
            params.params = "";
        }
    }

    private static JSONObject writeFields(com.kwad.sdk.core.webview.handler.WebRequestHandler.RequestParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty url, method or params string is skipped, so a request holding only empty
        // strings serializes to an empty object.
        if (params.url != null && !params.url.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 151), params.url);
        }
        if (params.method != null && !params.method.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 189), params.method);
        }
        if (params.params != null && !params.params.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 170), params.params);
        }
        return json;
    }
}
