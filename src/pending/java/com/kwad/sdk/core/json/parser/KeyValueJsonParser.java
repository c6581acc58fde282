/*
 * Converts a KeyValueInfo model's key and value strings to and from a JSONObject. The interface
 * methods cast the model and delegate to static read and write helpers. A null input object makes
 * reading a no-op, while writing starts from a fresh JSONObject and returns it.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.KeyValueHandler.KeyValueInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class KeyValueJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((KeyValueInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((KeyValueInfo) jsonModel, jSONObject);
    }

    private static void readFields(KeyValueInfo keyValueInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing key gives an empty string from optString. An explicit JSON null arrives as
            // "null", which the next check resets to empty.
            keyValueInfo.key = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 26));
            if (JSONObject.NULL.toString().equals(keyValueInfo.key)) {
                keyValueInfo.key = "";
            }
            keyValueInfo.value = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 20));
            if (JSONObject.NULL.toString().equals(keyValueInfo.value)) {
                keyValueInfo.value = "";
            }
        }
    }

    private static JSONObject writeFields(KeyValueInfo keyValueInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty and null strings are skipped, so a blank key produces no entry rather than an
        // empty one.
        if (!(keyValueInfo.key == null || keyValueInfo.key.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 139), keyValueInfo.key);
        }
        if (!(keyValueInfo.value == null || keyValueInfo.value.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 120), keyValueInfo.value);
        }
        return jSONObject;
    }
}
