package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.core.webview.jshandler.JsMessageHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsMessageParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((JsMessageHandler.MessageData) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((JsMessageHandler.MessageData) jsonModel, json);
    }

    private static void fillFromJson(JsMessageHandler.MessageData messageData, JSONObject json) {
        // A null source leaves the current message unchanged.
        if (json == null) {
            return;
        }
        // optString gives "" when the key is missing. A key holding JSON null comes back as the
        // text "null", and the next check turns that into "", so the two cases look the same.
        messageData.message = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(messageData.message)) {
            messageData.message = "";
        }
    }

    private static JSONObject toJsonObject(JsMessageHandler.MessageData messageData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String message = messageData.message;
        // Null and empty messages are left out, and both read back as "".
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 98), messageData.message);
        }
        return json;
    }
}
