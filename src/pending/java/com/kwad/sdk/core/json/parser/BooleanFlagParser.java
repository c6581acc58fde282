/*
 * Converts between a JSONObject and a tachikoma BooleanFlagParam with a single boolean flag. The
 * JsonModel entry points cast and delegate to private static helpers, and each key comes from a
 * decoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class BooleanFlagParser implements JsonConverter {

    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.webview.tachikoma.c.BooleanFlagParam) json, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.tachikoma.c.BooleanFlagParam) json, jsonObject);
    }

    private static void parse(final com.kwad.components.core.webview.tachikoma.c.BooleanFlagParam json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optBoolean gives false when the key is missing or not a boolean, so absent input reads
        // as false.
        json.flag = jsonObject.optBoolean(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},23));
    }

    private static JSONObject toJson(final com.kwad.components.core.webview.tachikoma.c.BooleanFlagParam json,
                                     JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written. False is left out, and a reader using optBoolean would see that as
        // false anyway.
        if (json.flag) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject,
                    app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},69), json.flag);
        }
        return jsonObject;
    }
}
