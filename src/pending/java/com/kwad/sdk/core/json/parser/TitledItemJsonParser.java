/*
 * Converts a TitledItem's name and title strings to and from a JSONObject. TitledItem is also the
 * element type of the items list that ItemListJsonParser reads and writes. The JsonConverter
 * methods cast the model and delegate. Reading needs a non-null object and otherwise leaves the
 * fields untouched.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.m.commercial.payload.TitledItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TitledItemJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((TitledItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((TitledItem) jsonModel, jSONObject);
    }

    private static void readFields(TitledItem titledItem, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optString gives "" for a missing key and "null" for a JSON null, and both end up as
            // an empty string.
            titledItem.name = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 77));
            if (JSONObject.NULL.toString().equals(titledItem.name)) {
                titledItem.name = "";
            }
            titledItem.title = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
            if (JSONObject.NULL.toString().equals(titledItem.title)) {
                titledItem.title = "";
            }
        }
    }

    private static JSONObject writeFields(TitledItem titledItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty or null strings are skipped, so an item with only a title produces a one-entry
        // object.
        if (!(titledItem.name == null || titledItem.name.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 41), titledItem.name);
        }
        if (!(titledItem.title == null || titledItem.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 4), titledItem.title);
        }
        return jSONObject;
    }
}
