package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.clipboard.SaveLocalFileHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewActionParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any model that is not SaveParams.
        parseWebViewAction((SaveLocalFileHandler.SaveParams) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toWebViewActionJson((SaveLocalFileHandler.SaveParams) jsonModel, json);
    }

    private static void parseWebViewAction(SaveLocalFileHandler.SaveParams saveParams, JSONObject json) {
        // With a null source the payload keeps its previous value.
        if (json == null) {
            return;
        }
        String payloadKey = StringDecoder.decodeAndDecrypt(new byte[0], 174);
        String payload = json.optString(payloadKey);
        saveParams.payload = payload;
        // optString returns "" for a missing key and "null" for a JSON null, and this check turns
        // the latter into "" too.
        if (JSONObject.NULL.toString().equals(saveParams.payload)) {
            saveParams.payload = "";
        }
    }

    private static JSONObject toWebViewActionJson(SaveLocalFileHandler.SaveParams saveParams, JSONObject json) {
        if (json == null) {
            // Without a target object a new one is made; a given one is filled and returned as is.
            json = new JSONObject();
        }
        String payload = saveParams.payload;
        // An empty or null payload is not written, so an absent payload stays absent after a round
        // trip.
        if (payload != null && !payload.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 176), saveParams.payload);
        }
        return json;
    }
}
