/*
 * Reads and writes the single message string of TachikomaMessageInfo through a JSONObject.
 * parseJson and toJson cast the model and delegate to readFields and writeFields, so a model of
 * another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.core.webview.tachikoma.c.TachikomaMessageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaMessageJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel tachikomaMessageInfo, JSONObject json) {
        readFields((TachikomaMessageInfo) tachikomaMessageInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel tachikomaMessageInfo, JSONObject json) {
        return writeFields((TachikomaMessageInfo) tachikomaMessageInfo, json);
    }

    private static void readFields(TachikomaMessageInfo tachikomaMessageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives "" for a missing key and "null" for a JSON null, and the second case is
        // normalised to "" below.
        tachikomaMessageInfo.message = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
        if (JSONObject.NULL.toString().equals(tachikomaMessageInfo.message)) {
            tachikomaMessageInfo.message = "";
        }
    }

    private static JSONObject writeFields(TachikomaMessageInfo tachikomaMessageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty message is left out, so the output never carries an empty message entry.
        if (tachikomaMessageInfo.message != null && !tachikomaMessageInfo.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 24), tachikomaMessageInfo.message);
        }
        return json;
    }
}
