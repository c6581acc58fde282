/*
 * Converts a TachikomaModel to and from JSON through the JsonConverter interface, carrying its
 * single version field. Both interface methods cast the generic model and delegate to a private
 * static helper, so passing any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaModelParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((TachikomaModel) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((TachikomaModel) jsonModel, jsonObject);
    }

    private static void parseFields(TachikomaModel tachikomaModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value falls back to the integer parsed from the decoded default
        // string; new Integer throws NumberFormatException if that string is not a valid int.
        tachikomaModel.version = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 83), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 116)).intValue());
    }

    private static JSONObject buildJson(TachikomaModel tachikomaModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 20), tachikomaModel.version);
        return jsonObject;
    }
}
