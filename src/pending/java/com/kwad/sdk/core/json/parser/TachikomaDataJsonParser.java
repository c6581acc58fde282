package com.kwad.sdk.core.json.parser;

import app.crypt.strings.impl.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaDataJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast requires a TachikomaData model; other types throw ClassCastException.
        parseFields((TachikomaData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((TachikomaData) model, json);
    }

    private static void parseFields(TachikomaData tachikomaData, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key yields "" rather than null.
        tachikomaData.data = json.optString(NativeStringDecoder.decodeString(new byte[0], 255));
        // a JSON null comes back as the text "null"
        if (JSONObject.NULL.toString().equals(tachikomaData.data)) {
            tachikomaData.data = "";
        }
    }

    private static JSONObject toJson(TachikomaData tachikomaData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty string is dropped, so "" and null both produce JSON with no data key.
        if (tachikomaData.data != null && !tachikomaData.data.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 20), tachikomaData.data);
        }
        return json;
    }
}
