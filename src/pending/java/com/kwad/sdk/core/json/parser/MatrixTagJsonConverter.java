/*
 * Converts an AdMatrixInfo.MatrixTag, made of an int style id, a string type and a boolean hide
 * flag, to and from JSON. parse uses optInt, optString and optBoolean and clears JSON-null text.
 * toJson writes the id only when non-zero, the type only when non-empty and the flag only when
 * true.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MatrixTagJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast fails with ClassCastException for any model other than a MatrixTag.
        MatrixTagJsonConverter.readTag((AdMatrixInfo.MatrixTag)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return MatrixTagJsonConverter.writeTag((AdMatrixInfo.MatrixTag)jsonModel, jSONObject);
    }

    /**
     * Null input keeps the current values; otherwise all three fields are overwritten.
     */
    private static void readTag(AdMatrixInfo.MatrixTag matrixTag, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        matrixTag.styleId = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 156));
        matrixTag.type = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 106));
        // Turns the "null" text that optString returns for a JSON null into "".
        if (JSONObject.NULL.toString().equals(matrixTag.type)) {
            matrixTag.type = "";
        }
        // optBoolean is true for a boolean true or the string "true" in any case; a missing key or
        // any other value gives false.
        matrixTag.isHide = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 115));
    }

    /**
     * Adds to the given object, or to a new one when it is null, and returns the object it wrote
     * into.
     */
    private static JSONObject writeTag(AdMatrixInfo.MatrixTag matrixTag, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 36), matrixTag.styleId);
        }
        if (matrixTag.type != null && !matrixTag.type.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 114), matrixTag.type);
        }
        // Only true is written, so a false flag and an absent key read back the same way.
        if (matrixTag.isHide) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 149), matrixTag.isHide);
        }
        return jSONObject2;
    }
}
