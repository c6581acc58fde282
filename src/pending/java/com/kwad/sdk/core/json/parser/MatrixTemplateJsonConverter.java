/*
 * Converts an AdMatrixInfo.MatrixTemplate to and from JSON. The template has a URL, a version
 * string, a long version code and an MD5 string. parse assigns all four fields with opt getters
 * and changes JSON-null text to "". toJson emits a string only when it is non-empty and the code
 * only when it is non-zero. Output goes into the given object, or into a new one when none is
 * passed.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MatrixTemplateJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a MatrixTemplate.
        MatrixTemplateJsonConverter.readTemplate((AdMatrixInfo.MatrixTemplate)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return MatrixTemplateJsonConverter.writeTemplate((AdMatrixInfo.MatrixTemplate)jsonModel, jSONObject);
    }

    /**
     * A null object returns without touching the template.
     */
    private static void readTemplate(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        matrixTemplate.templateUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 201));
        // optString gives "null" for a JSON null, which this turns into "" so that the writer
        // skips it.
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateUrl)) {
            matrixTemplate.templateUrl = "";
        }
        // The version string and the numeric version code are stored separately; no link between
        // them is checked here.
        matrixTemplate.templateVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 149));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateVersion)) {
            matrixTemplate.templateVersion = "";
        }
        // A missing or non-numeric code gives 0, which toJson then treats as unset.
        matrixTemplate.templateVersionCode = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 68));
        matrixTemplate.templateMd5 = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 182));
        // The MD5 is kept exactly as received; only the JSON-null text is replaced.
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateMd5)) {
            matrixTemplate.templateMd5 = "";
        }
    }

    /**
     * Keys already in the passed object remain unless one of these fields overwrites them.
     */
    private static JSONObject writeTemplate(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // Empty or null strings are skipped, so a template read from {} serializes back to an
        // empty object.
        if (matrixTemplate.templateUrl != null && !matrixTemplate.templateUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 51), matrixTemplate.templateUrl);
        }
        if (matrixTemplate.templateVersion != null && !matrixTemplate.templateVersion.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 221), matrixTemplate.templateVersion);
        }
        // A version code of 0 is omitted; a code of 12 is written as 12.
        if (matrixTemplate.templateVersionCode != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 105), matrixTemplate.templateVersionCode);
        }
        if (matrixTemplate.templateMd5 != null && !matrixTemplate.templateMd5.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 111), matrixTemplate.templateMd5);
        }
        return jSONObject2;
    }
}
