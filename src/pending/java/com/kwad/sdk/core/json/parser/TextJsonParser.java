/*
 * Copies the text field of CopyTextHandler.CopyTextParams between the model and a JSONObject,
 * through JsonConverter entry points that cast the model.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.decoder.StringDecoder;

import com.kwad.components.core.webview.jshandler.clipboard.CopyTextHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TextJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject jSONObject) {
        readFromJson((CopyTextHandler.CopyTextParams) model, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((CopyTextHandler.CopyTextParams) model, jSONObject);
    }

    private static void readFromJson(CopyTextHandler.CopyTextParams copyTextParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        copyTextParams.text = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 60));
        // optString gives "null" for a JSON null and "" for a missing key, so both cases end up as
        // an empty text.
        if (JSONObject.NULL.toString().equals(copyTextParams.text)) {
            copyTextParams.text = "";
        }
    }

    private static JSONObject writeToJson(CopyTextHandler.CopyTextParams copyTextParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty text is not written, so the output may have no keys at all. The returned
        // object is the one passed in, or a new one when null was given.
        if (copyTextParams.text != null && !copyTextParams.text.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), copyTextParams.text);
        }
        return jSONObject;
    }
}
