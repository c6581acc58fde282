/*
 * Reads and writes the single integer version field of a TachikomaConfig model as JSON. Parsing
 * copies the value with optInt, which gives 0 for a missing or non-numeric key; building stores it
 * only when nonzero, into the caller's object or a new one if that is null, and returns that
 * object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.config.TachikomaConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseTachikomaConfig((TachikomaConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildTachikomaConfigJson((TachikomaConfig) jsonModel, jsonObject);
    }

    private static void parseTachikomaConfig(TachikomaConfig tachikomaConfig, JSONObject jsonObject) {
        if (jsonObject != null) {
            // A null object leaves the previous version in place.
            tachikomaConfig.version = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 214));
        }
    }

    private static JSONObject buildTachikomaConfigJson(TachikomaConfig tachikomaConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is the value optInt yields for a missing key, so it is left out here.
        if (tachikomaConfig.version != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 255), tachikomaConfig.version);
        }
        return jsonObject;
    }
}
