/*
 * Copies the key and value strings of a HolderConfigItem.Info to and from a JSONObject. The two
 * public JsonConverter methods only cast the model and hand off to private static helpers, so
 * passing any other JsonModel type fails with a ClassCastException. Reading turns a JSON null into
 * an empty string, and writing leaves out empty fields.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.HolderConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ConfigStringParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((HolderConfigItem.Info) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((HolderConfigItem.Info) model, json);
    }

    /**
     * A null object leaves the Info untouched. optString gives "" for an absent key and the text
     * "null" for a JSON null; the check below turns that text into "", so a real string "null" is
     * cleared too.
     */
    private static void parseJson(HolderConfigItem.Info info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        info.key = jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(info.key)) {
            info.key = "";
        }
        info.value = jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 149));
        if (JSONObject.NULL.toString().equals(info.value)) {
            info.value = "";
        }
    }

    /**
     * Fields are added to the caller's object when one is given, otherwise to a new one. Null or
     * empty strings are skipped rather than written as empty values.
     */
    private static JSONObject toJson(HolderConfigItem.Info info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (info.key != null && !info.key.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 187), info.key);
        }
        if (info.value != null && !info.value.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 127), info.value);
        }
        return jsonObject;
    }
}
