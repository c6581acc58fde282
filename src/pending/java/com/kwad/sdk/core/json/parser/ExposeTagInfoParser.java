/*
 * Reads and writes the single text field of an AdStyleInfo.ExposeTagInfo as a JSON string, casting
 * the generic model before delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ExposeTagInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdStyleInfo.ExposeTagInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.ExposeTagInfo) jsonModel, json);
    }

    private static void parseFields(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys become an empty string, and a JSON null, which optString renders as "null",
        // is also reset to empty.
        exposeTagInfo.text = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(exposeTagInfo.text)) {
            exposeTagInfo.text = "";
        }
    }

    private static JSONObject writeFields(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String text = exposeTagInfo.text;
        // Null or empty text is not written, so serializing a blank tag produces an object with no
        // text entry.
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 126), exposeTagInfo.text);
        }
        return json;
    }
}
