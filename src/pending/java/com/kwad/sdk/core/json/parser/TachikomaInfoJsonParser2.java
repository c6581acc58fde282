/*
 * Converts TachikomaInfo's two boolean flags, an int show time and a long timestamp to and from an
 * org.json object. parseJson and toJson cast the model and delegate to the static helpers. A
 * missing key reads back as false or 0, and toJson omits exactly those values. As a result, only
 * set flags and non-zero numbers appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public  final class TachikomaInfoJsonParser2
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((TachikomaInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((TachikomaInfo) jsonModel, json);
    }

    private static void fillFromJson(TachikomaInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // optBoolean returns false for a missing key. It also accepts the strings "true" and
        // "false" in any case, so "TRUE" reads as true.
        info.enabled = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));

        info.visible = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 28));

        info.showTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 218));

        info.timestamp = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 101));
    }

    private static JSONObject toJsonObject(TachikomaInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // false is left out because the reader yields false for a missing key anyway.
        if (info.enabled) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 1), info.enabled);
        }

        if (info.visible) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 185), info.visible);
        }

        if (info.showTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 108), info.showTime);
        }

        // A timestamp of 0 is not written and reads back as 0 through optLong.
        if (info.timestamp != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 246), info.timestamp);
        }
        return json;
    }
}
