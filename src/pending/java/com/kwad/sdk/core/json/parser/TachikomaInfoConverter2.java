/*
 * Carries the int status of StatusParams between the model and a JSONObject through the
 * JsonConverter methods. readFields reads it with optInt. writeFields adds it only when it is
 * non-zero, so 0 and a missing key look the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.bridge.StatusHandler.StatusParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoConverter2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // Any model other than StatusParams makes this cast throw ClassCastException.
        readFields((StatusParams) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeFields((StatusParams) model, jsonobject);
    }

    private static void readFields(StatusParams statusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric status becomes 0, and a null source leaves the field untouched.
        statusParams.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 21));
    }

    private static JSONObject writeFields(StatusParams statusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = statusParams.status;
        // A status of 0 is not written, which matches the 0 that readFields returns for an absent
        // key.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 39), i);
        }
        return jSONObject;
    }
}
