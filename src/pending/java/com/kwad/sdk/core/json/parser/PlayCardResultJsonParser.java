/*
 * Maps PlayCardResult's single int status to and from a JSONObject. The two JsonConverter methods
 * cast the model and delegate to static helpers. A status of 0 is treated as the default: it is
 * never written and is what parsing yields when the key is missing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class PlayCardResultJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseTachikomaWrapper((com.kwad.components.core.webview.tachikoma.c.PlayCardResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toTachikomaWrapperJson((com.kwad.components.core.webview.tachikoma.c.PlayCardResult) jsonModel, json);
    }

    private static void parseTachikomaWrapper(com.kwad.components.core.webview.tachikoma.c.PlayCardResult playCardResult, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value is not numeric. A null json returns
        // earlier and leaves the previous status unchanged.
        playCardResult.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 44));
    }

    private static JSONObject toTachikomaWrapperJson(com.kwad.components.core.webview.tachikoma.c.PlayCardResult playCardResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = playCardResult.status;
        // Skipping 0 means a result with status 0 serialises to an object without this key. A
        // status of 2, for example, adds one entry.
        if (status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 226), status);
        }
        return json;
    }
}
