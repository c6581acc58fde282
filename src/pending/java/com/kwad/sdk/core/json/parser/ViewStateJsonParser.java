/*
 * Moves the two int fields of a ViewState, id and status, between the model and a JSONObject. It
 * does this through interface methods that cast the model and private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.ViewStateHandler.ViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ViewStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModels, JSONObject jsonObject) {
        readFields((ViewState) jsonModels, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModels, JSONObject jsonObject) {
        return writeFields((ViewState) jsonModels, jsonObject);
    }

    private static void readFields(ViewState output, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing or non-numeric values read as 0.
        output.id = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 15));
        output.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 142));
    }

    private static JSONObject writeFields(ViewState output, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero counts as unset, so an id of 0 with status 2 is written as the status entry alone.
        if (output.id != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 102), output.id);
        }
        if (output.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 124), output.status);
        }
        return jsonObject;
    }
}
