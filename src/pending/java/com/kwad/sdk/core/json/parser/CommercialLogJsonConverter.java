/*
 * Serializes a CommercialLog's status, code, message, detail and request type into a JSONObject
 * and fills them back from one, using keys that decoder calls produce. parseJson and toJson cast
 * the model and pass it on. Reading overwrites every field, so absent keys become 0 or "". Writing
 * skips zero ints and empty or null strings.
 */
package com.kwad.sdk.core.json.parser;

import protector.runtime.strings.codec.support.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.filter.CommercialLog;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialLogJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model of any other type fails the cast with ClassCastException.
        readFields((CommercialLog) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CommercialLog) jsonModel, json);
    }

    private static void readFields(CommercialLog entity, JSONObject json) {
        if (json == null) return;
        entity.status = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 254));
        entity.code = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 246));
        entity.message = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 223));
        // A JSON null arrives as the text "null" and is turned into "". A message whose real text
        // is "null" is cleared in the same way.
        if (JSONObject.NULL.toString().equals(entity.message)) {
            entity.message = "";
        }
        entity.detail = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 97));
        if (JSONObject.NULL.toString().equals(entity.detail)) {
            entity.detail = "";
        }
        entity.requestType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 141));
    }

    private static JSONObject writeFields(CommercialLog entity, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status or code of 0 is left out. An optInt read of the missing key would still give 0.
        if (entity.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 101), entity.status);
        }
        if (entity.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), entity.code);
        }
        if (entity.message != null && !entity.message.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 12), entity.message);
        }
        if (entity.detail != null && !entity.detail.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 228), entity.detail);
        }
        if (entity.requestType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 210), entity.requestType);
        }
        // Returns the object that was passed in, or the new one created above when null was given.
        return json;
    }
}
