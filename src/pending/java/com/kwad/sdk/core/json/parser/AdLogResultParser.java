/*
 * Maps an AdLogReporter.AdLogResult to and from a JSONObject holding an integer code and a string
 * message. The two public methods cast the model and delegate to a private reader or writer. The
 * JSON keys come from the string decoder helpers on each call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogResultParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdLogReporter.AdLogResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdLogReporter.AdLogResult) jsonModel, json);
    }

    private static void parseFields(AdLogReporter.AdLogResult adLogResult, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, which is the same value the
        // writer treats as unset.
        adLogResult.code = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 126));
        adLogResult.msg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 224));
        if (JSONObject.NULL.toString().equals(adLogResult.msg)) {
            adLogResult.msg = "";
        }
    }

    private static JSONObject writeFields(AdLogReporter.AdLogResult adLogResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int code = adLogResult.code;
        // Zero is omitted, so a result with code 0 and an empty msg serializes to {} and reads
        // back unchanged.
        if (code != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 159), code);
        }
        String msg = adLogResult.msg;
        if (msg != null && !msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 71), adLogResult.msg);
        }
        return json;
    }
}
