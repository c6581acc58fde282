/*
 * Reads and writes one string field of a data parameter model through JSON. Parsing a null object
 * leaves the model unchanged. Building allocates a new object when given null, so toJson never
 * returns null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.core.webview.jshandler.DataJsHandler.DataJsParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DataParamCodec implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        parseData((DataJsParam) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return buildData((DataJsParam) jsonModel, jSONObject);
    }

    private static void parseData(DataJsParam param, org.json.JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so param.data is never null after
        // parsing a non-null object.
        param.data = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
        // optString yields the text "null" for a JSON null value
        if (org.json.JSONObject.NULL.toString().equals(param.data)) {
            param.data = "";
        }
    }

    private static JSONObject buildData(DataJsParam param, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are skipped, so an empty field parsed in produces no key on the
        // way out.
        if (param.data != null && !param.data.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 1), param.data);
        }
        return jSONObject;
    }

}
