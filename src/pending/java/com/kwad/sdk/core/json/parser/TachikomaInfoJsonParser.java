/*
 * Moves the single string content field of a Tachikoma info model between JSON and the model.
 * Empty and null-like content is treated as absent in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((TachikomaInfo)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((TachikomaInfo)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final TachikomaInfo info, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        info.content = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 119));
        // optString returns a JSON null value as the text "null". It is changed to "" so the
        // result matches a missing key.
        if (JSONObject.NULL.toString().equals(info.content)) {
            info.content = "";
        }
    }
    
    private static JSONObject toJson(final TachikomaInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null or empty content produces no entry, and any other string is put as it is.
        if (info.content != null && !info.content.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 207), info.content);
        }
        return jsonObject;
    }
}
