/*
 * Converts AdStyleInfo.PlayDetailInfo.DrawAdInfo, which carries one boolean flag, to and from
 * org.json objects through JsonConverter. It does so by casting the model and delegating to
 * private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.impl.StringDecoder;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawAdInfoParser implements JsonConverter {
    @Override
    public final void fillFromJson(JsonModel model, JSONObject json) {
        fillFromJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, json);
    }

    private static void fillFromJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json != null) {
            // optBoolean falls back to false when the key is missing or its value is not a
            // boolean.
            drawAdInfo.forcedWatch = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 29));
        }
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        // A null target gets a new object; otherwise the caller's object is extended and returned.
        if (json == null) {
            json = new JSONObject();
        }
        boolean forcedWatch = drawAdInfo.forcedWatch;
        // Only true is written and false is left out, so a new object with the flag off stays as
        // {}.
        if (forcedWatch) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 181), forcedWatch);
        }
        return json;
    }
}
