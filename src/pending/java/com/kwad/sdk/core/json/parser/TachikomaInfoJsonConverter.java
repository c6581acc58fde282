/*
 * Converts TachikomaInfo's result fields (an int code, an int sub-code and a message string) to
 * and from a JSONObject. parseJson and toJson cast and forward to the private static helpers.
 * Parsing uses opt readers with 0 and empty-string defaults, and building skips exactly those
 * default values, so defaults survive a round trip unchanged.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseTachikomaInfo((TachikomaInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildTachikomaInfoJson((TachikomaInfo) jsonModel, json);
    }

    private static void parseTachikomaInfo(TachikomaInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // code and subCode default to 0 when absent or not numeric, the same value the build step
        // leaves out.
        jsonModel.code = json.optInt(StringDecoder.decodeString(new byte[]{}, 150));
        jsonModel.subCode = json.optInt(StringDecoder.decodeString(new byte[]{}, 253));
        jsonModel.msg = json.optString(StringDecoder.decodeString(new byte[]{}, 57));
        // The text "null" that optString returns for an explicit JSON null becomes an empty
        // string, so msg is never null after a non-null parse.
        if (JSONObject.NULL.toString().equals(jsonModel.msg)) {
            jsonModel.msg = "";
        }
    }

    private static JSONObject buildTachikomaInfoJson(TachikomaInfo jsonModel, JSONObject json) {
        // A null target is replaced by a new object; otherwise the fields go into the caller's
        // object, which is returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (jsonModel.code != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 75), jsonModel.code);
        }
        if (jsonModel.subCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 120), jsonModel.subCode);
        }
        // A null or empty msg is not written, so parsing a built object without it gives "" back.
        if (jsonModel.msg != null && !jsonModel.msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 139), jsonModel.msg);
        }
        return json;
    }
}
