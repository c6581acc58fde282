/*
 * Converts between a JSONObject and a StatusHandler.StatusParam with one integer status. The
 * JsonModel entry points cast and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class StatusParser implements JsonConverter {
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.webview.jshandler.StatusHandler.StatusParam) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.jshandler.StatusHandler.StatusParam) json, jsonObject);
    }
    private static void parse(final com.kwad.components.core.webview.jshandler.StatusHandler.StatusParam json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optInt returns 0 when the key is absent or not numeric.
        json.status = jsonObject.optInt(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},51));
    }

    /**
     * Adds to the given object, or to a new one when null is passed, and returns it.
     */
    private static JSONObject toJson(final com.kwad.components.core.webview.jshandler.StatusHandler.StatusParam json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A status of 0 is not written, so on output it cannot be told apart from a missing
        // status.
        if (json.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},169), json.status);
        }
        return jsonObject;
    }
}
