/*
 * Converts the template id string and render type int of an AdMatrixInfo.BaseMatrixTemplate to and
 * from a JSONObject. The JsonConverter methods cast the model and delegate to two static helpers.
 * Reading turns a missing or JSON-null id into "" and a missing type into 0. Writing leaves out
 * null or empty ids and zero types.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MatrixTemplateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        // Throws ClassCastException for any model that is not a BaseMatrixTemplate.
        parseFields((AdMatrixInfo.BaseMatrixTemplate) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((AdMatrixInfo.BaseMatrixTemplate) jsonmodel, jsonobject);
    }

    private static void parseFields(AdMatrixInfo.BaseMatrixTemplate basematrixtemplate, JSONObject jsonobject) {
        // Null input keeps the template's current values.
        if (jsonobject == null) {
            return;
        }
        basematrixtemplate.templateId = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[0],
                139));
        // optString gives the text "null" for a JSON null. It is normalised to "" so that
        // buildJson skips it.
        if (JSONObject.NULL.toString().equals(basematrixtemplate.templateId)) {
            basematrixtemplate.templateId = "";
        }
        basematrixtemplate.renderType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[0],
                239));
    }

    private static JSONObject buildJson(AdMatrixInfo.BaseMatrixTemplate basematrixtemplate, JSONObject jsonobject) {
        if (jsonobject == null) {
            // Adds to the supplied object and returns it, creating one only when none is given.
            jsonobject = new JSONObject();
        }
        if (basematrixtemplate.templateId != null && !basematrixtemplate.templateId.equals("")) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 217), basematrixtemplate.templateId);
        }
        if (basematrixtemplate.renderType != 0) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 118), basematrixtemplate.renderType);
        }
        return jsonobject;
    }
}
