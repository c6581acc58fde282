/*
 * Converts an AppDownloadHandler.JsInstallParam, which holds a URL and a package name, between the
 * model and a JSONObject. The public JsonConverter methods cast the generic model and delegate to
 * private static helpers. Parsing turns absent or JSON-null strings into empty ones, and
 * serialising skips null or empty strings, so empty and missing are treated alike.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsInstallParamParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((AppDownloadHandler.JsInstallParam) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AppDownloadHandler.JsInstallParam) jsonModel, jSONObject);
    }

    private static void parseJson(AppDownloadHandler.JsInstallParam jsInstallParam, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsInstallParam.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 214));
        // optString renders a JSON null as "null". This maps it to empty, so a missing url and a
        // null url both end up as "".
        if (JSONObject.NULL.toString().equals(jsInstallParam.url)) {
            jsInstallParam.url = "";
        }
        jsInstallParam.packageName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 209));
        if (JSONObject.NULL.toString().equals(jsInstallParam.packageName)) {
            jsInstallParam.packageName = "";
        }
    }

    /**
     * A null target is replaced by a new object. If both fields are empty, the object that is
     * returned gets no keys from this method.
     */
    private static JSONObject toJson(AppDownloadHandler.JsInstallParam jsInstallParam, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (jsInstallParam.url != null && !jsInstallParam.url.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 176), jsInstallParam.url);
        }
        if (jsInstallParam.packageName != null && !jsInstallParam.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 217), jsInstallParam.packageName);
        }
        return jSONObject;
    }
}
