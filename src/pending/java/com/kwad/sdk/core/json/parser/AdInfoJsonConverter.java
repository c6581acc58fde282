/*
 * Maps the two string fields of an AdInfo2 to and from a JSONObject, using keys that decoder calls
 * produce at runtime instead of literals. parseJson and toJson cast the model and pass it to
 * readFields and writeFields. Reading sets both fields, and writing adds only the fields that hold
 * text.
 */
package com.kwad.sdk.core.json.parser;

import protector.runtime.strings.codec.support.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.inject.ActivityInjectConfig.AdInfo2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not an AdInfo2.
        readFields((AdInfo2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo2) jsonModel, json);
    }

    private static void readFields(AdInfo2 entity, JSONObject json) {
        if (json == null) return;
        entity.name = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        // For a JSON null, optString returns the text "null", so this check turns it into an empty
        // string, the same value a missing key already gives.
        if (JSONObject.NULL.toString().equals(entity.name)) {
            entity.name = "";
        }
        entity.value = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 94));
        if (JSONObject.NULL.toString().equals(entity.value)) {
            entity.value = "";
        }
    }

    private static JSONObject writeFields(AdInfo2 entity, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty names are skipped, so a field that parsed as "" adds no key to the output.
        if (entity.name != null && !entity.name.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 225), entity.name);
        }
        if (entity.value != null && !entity.value.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 73), entity.value);
        }
        return json;
    }
}
