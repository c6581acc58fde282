package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkCallData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((TkCallData) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((TkCallData) jsonModel, json);
    }

    private static void fillFromJson(TkCallData tkCallData, JSONObject json) {
        // A null source keeps the current flag instead of resetting it to false.
        if (json == null) {
            return;
        }
        tkCallData.flag = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
    }

    private static JSONObject toJsonObject(TkCallData tkCallData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: a false flag leaves the object unchanged, whether new or supplied, and it reads
        // back as false.
        if (tkCallData.flag) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 190), tkCallData.flag);
        }
        return json;
    }
}
