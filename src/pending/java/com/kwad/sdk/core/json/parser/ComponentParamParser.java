/*
 * Reads and writes the two long page identifiers of a component parameter model against a JSON
 * object whose keys come from decoder calls. readFields copies both with optLong, defaulting to 0.
 * writeFields adds only the values that are not zero and returns the object it filled, creating
 * one if null was given.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ComponentParamParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any model type other than AdMatrixInfo.ComponentParam makes this cast throw.
        ComponentParamParser.readFields((AdMatrixInfo.ComponentParam)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return ComponentParamParser.writeFields((AdMatrixInfo.ComponentParam)jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.ComponentParam componentParam, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        componentParam.pageId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 96));
        // optLong also coerces a numeric string, so a value such as "15" is stored as 15.
        componentParam.endPageId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 154));
    }

    private static JSONObject writeFields(AdMatrixInfo.ComponentParam componentParam, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A pageId of 0 is treated as unset and produces no entry.
        if (componentParam.pageId != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 112), componentParam.pageId);
        }
        if (componentParam.endPageId != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 163), componentParam.endPageId);
        }
        return jSONObject;
    }
}
