/*
 * Moves a TachikomaFlags's int mode and boolean enabled and visible fields between the model and a
 * JSONObject. The overrides cast the model and call the static fromJson and toJson. Absent keys
 * read as 0 or false, and toJson writes only a non-zero mode and flags that are true.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaFlags;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaFlagsParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((TachikomaFlags) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((TachikomaFlags) jsonModel, jsonObject);
    }

    private static void fromJson(TachikomaFlags tachikomaFlags, JSONObject jSONObject) {
        // With a null source the method returns before touching any field.
        if (jSONObject == null) {
            return;
        }
        // Each field is set from its key, so a key missing from the input resets that field to 0
        // or false rather than keeping its old value.
        tachikomaFlags.mode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
        tachikomaFlags.enabled = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 155));
        tachikomaFlags.visible = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 15));
    }

    private static JSONObject toJson(TachikomaFlags tachikomaFlags, JSONObject jSONObject) {
        // A null target makes toJson build and return a new object; otherwise keys are added to
        // the caller's object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (tachikomaFlags.mode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 177), tachikomaFlags.mode);
        }
        // false flags produce no key, so enabled=false and visible=false leave the output without
        // those entries.
        if (tachikomaFlags.enabled) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 251), tachikomaFlags.enabled);
        }
        if (tachikomaFlags.visible) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 104), tachikomaFlags.visible);
        }
        return jSONObject;
    }
}
