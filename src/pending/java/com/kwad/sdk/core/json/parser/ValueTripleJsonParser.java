/*
 * Reads and writes the three integer slots of a value triple as JSON. Parsing fills each slot with
 * optInt, so a missing or non-numeric key gives 0, and it does nothing when the JSON object is
 * null. Serialization adds only the non-zero slots to the supplied object, or to a new one when
 * null is passed, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.value.ValueTriple;

import org.json.JSONObject;

public final class ValueTripleJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((ValueTriple)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((ValueTriple)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final ValueTriple triple, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        triple.first = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 236));
        triple.second = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 104));
        triple.third = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 98));
    }
    
    private static JSONObject toJson(final ValueTriple triple, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each slot is checked on its own. For example, first 5, second 0 and third -1 writes two
        // entries and skips the second slot.
        if (triple.first != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 42), triple.first);
        }
        if (triple.second != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 86), triple.second);
        }
        if (triple.third != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 76), triple.third);
        }
        return jsonObject;
    }
}
