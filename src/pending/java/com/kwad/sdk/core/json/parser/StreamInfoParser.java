/*
 * Converts between a StreamModel.StreamInfo and a JSONObject for four int fields: stream type,
 * width, height and duration. The JsonModel entry points cast and delegate to private static
 * helpers. These read each field with optInt and write back only the non-zero ones, using keys
 * from decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class StreamInfoParser implements JsonConverter {
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.request.model.StreamModel.StreamInfo) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.request.model.StreamModel.StreamInfo) json, jsonObject);
    }
    /**
     * Returns early on null input. Otherwise each field is overwritten, so a key that is missing
     * or non-numeric sets that field to 0 rather than keeping its old value.
     */
    private static void parse(final com.kwad.components.core.request.model.StreamModel.StreamInfo json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        json.streamType = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},90));

        json.width = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},21));

        json.height = jsonObject.optInt(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},39));

        json.duration = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},35));
    }

    /**
     * Each field is checked on its own. For example, width 1280 with height 0 writes only the
     * width entry. The given object is returned, or a new one when null was passed.
     */
    private static JSONObject toJson(final com.kwad.components.core.request.model.StreamModel.StreamInfo json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (json.streamType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},184), json.streamType);
        }
        if (json.width != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},64), json.width);
        }
        if (json.height != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},179), json.height);
        }
        if (json.duration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},192), json.duration);
        }
        return jsonObject;
    }
}
