/*
 * Copies a DrawViewStatus's int status and boolean active fields to and from a JSONObject.
 * parseJson and toJsonObject only cast the JsonModel and hand off to the private static fromJson
 * and toJson, so any other model type fails with a ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.draw.view.state.DrawViewStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawViewStatusParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((DrawViewStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((DrawViewStatus) jsonModel, jsonObject);
    }

    private static void fromJson(DrawViewStatus drawViewStatus, JSONObject jSONObject) {
        // A null source returns at once and leaves every field of the model as it was; nothing is
        // reset.
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 and optBoolean gives false when a key is absent or not convertible, so
        // missing input reads as the defaults.
        drawViewStatus.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 150));
        drawViewStatus.active = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 22));
    }

    private static JSONObject toJson(DrawViewStatus drawViewStatus, JSONObject jSONObject) {
        // With no target object, a new one is created and returned, so callers can pass null to
        // get a fresh JSON.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Defaults are left out: status 0 and active false add no key, so a model with both at
        // default writes an empty object.
        if (drawViewStatus.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 102), drawViewStatus.status);
        }
        if (drawViewStatus.active) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 43), drawViewStatus.active);
        }
        return jSONObject;
    }
}
