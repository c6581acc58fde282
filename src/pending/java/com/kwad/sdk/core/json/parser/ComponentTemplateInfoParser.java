/*
 * Converts the single long pageId of a component template model to and from a JSON object, with
 * the key in each direction coming from a decoder call. Reading a null object does nothing, and an
 * absent key yields 0. Writing skips a zero pageId and returns the given object, or a new one when
 * none was given.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ComponentTemplateInfoParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        ComponentTemplateInfoParser.readFields((AdMatrixInfo.ComponentTemplateInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return ComponentTemplateInfoParser.writeFields((AdMatrixInfo.ComponentTemplateInfo)jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value cannot be read as a number.
        componentTemplateInfo.pageId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 236));
    }

    private static JSONObject writeFields(AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A pageId of 0 leaves the returned object without this entry.
        if (componentTemplateInfo.pageId != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 187), componentTemplateInfo.pageId);
        }
        return jSONObject;
    }
}
