/*
 * Reads and writes the single actionType integer of TachikomaParams against a JSONObject, through
 * JsonConverter entry points that cast the model.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject jSONObject) {
        readFromJson((TachikomaParams) model, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((TachikomaParams) model, jSONObject);
    }

    private static void readFromJson(TachikomaParams tachikomaParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // An absent or non-numeric key sets actionType to 0 rather than keeping the previous
        // value. A null object changes nothing.
        tachikomaParams.actionType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
    }

    private static JSONObject writeToJson(TachikomaParams tachikomaParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset, so an actionType of 0 produces an object without this key. A new
        // object is returned when none was passed in.
        if (tachikomaParams.actionType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 8), tachikomaParams.actionType);
        }
        return jSONObject;
    }
}
