/*
 * Moves the single result string of a ResultParams between the model and a JSONObject, treating
 * null, empty and JSON null alike as an empty result.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.clipboard.ResultParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsParamParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        ResultParams resultParams = (ResultParams) jsonModel;
        if (jSONObject != null) {
            resultParams.result = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 26));
            // optString gives "" for a missing key and the text "null" for a JSON null, which this
            // turns into "".
            if (JSONObject.NULL.toString().equals(resultParams.result)) {
                resultParams.result = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        ResultParams resultParams = (ResultParams) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipping null and empty values means both read back as "", never null.
        if (resultParams.result != null && !resultParams.result.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 73), resultParams.result);
        }
        return jSONObject;
    }
}
