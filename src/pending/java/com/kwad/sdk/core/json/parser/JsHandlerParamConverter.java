/*
 * Converts the three string parameters of JsBridgeHandler.JsHandlerParams between the model and
 * org.json. parseJson and toJson cast the generic model and call the static helpers. Parsing turns
 * absent and JSON-null values into empty strings, and writing skips null or empty strings, so a
 * round trip treats empty and missing alike.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerParamConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((JsBridgeHandler.JsHandlerParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((JsBridgeHandler.JsHandlerParams) jsonModel, jSONObject);
    }



    /**
     * A null source returns immediately. Otherwise every parameter is overwritten, and this method
     * never leaves one null.
     */
    private static void fillFromJson(JsBridgeHandler.JsHandlerParams jsHandlerParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsHandlerParams.paramA = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 113));
        // optString returns "" for a missing key but the text "null" for a JSON null; this
        // comparison folds the second case into the first. An explicit JSON null and a missing key
        // both end as "".
        if (JSONObject.NULL.toString().equals(jsHandlerParams.paramA)) {
            jsHandlerParams.paramA = "";
        }
        jsHandlerParams.paramB = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(jsHandlerParams.paramB)) {
            jsHandlerParams.paramB = "";
        }
        jsHandlerParams.paramC = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 21));
        if (JSONObject.NULL.toString().equals(jsHandlerParams.paramC)) {
            jsHandlerParams.paramC = "";
        }
    }



    /**
     * A null target is replaced by a new object. A supplied one is filled in place and returned.
     */
    private static JSONObject toJsonObject(JsBridgeHandler.JsHandlerParams jsHandlerParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty values are left out, matching what the parser produces when the key is
        // absent.
        if (jsHandlerParams.paramA != null && !jsHandlerParams.paramA.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 45), jsHandlerParams.paramA);
        }
        if (jsHandlerParams.paramB != null && !jsHandlerParams.paramB.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 86), jsHandlerParams.paramB);
        }
        if (jsHandlerParams.paramC != null && !jsHandlerParams.paramC.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 59), jsHandlerParams.paramC);
        }
        return jSONObject;
    }
}
