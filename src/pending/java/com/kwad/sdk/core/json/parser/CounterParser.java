/*
 * Converts between a JSONObject and a tachikoma CounterParam that holds a single int count. The
 * JsonModel entry points cast and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class CounterParser implements JsonConverter {
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.webview.tachikoma.c.CounterParam) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.tachikoma.c.CounterParam) json, jsonObject);
    }
    /**
     * Returns without change for a null jsonObject. Otherwise the default count is built from text
     * on every call, even when the key is present, because Java evaluates both arguments first.
     * Text that is not a valid int would make the Integer constructor throw NumberFormatException.
     */
    private static void parse(final com.kwad.components.core.webview.tachikoma.c.CounterParam json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // The fallback value is itself kept as an encoded numeric string.
        json.count = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},102), new Integer(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},43)));
    }

    private static JSONObject toJson(final com.kwad.components.core.webview.tachikoma.c.CounterParam json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Unlike the other converters here, count is written even when it is 0, so the output
        // always carries this key.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},57), json.count);
        return jsonObject;
    }
}
