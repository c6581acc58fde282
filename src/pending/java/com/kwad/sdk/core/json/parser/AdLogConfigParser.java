/*
 * Converts the ad log configuration between model and JSON. When their keys are missing, three
 * numeric settings fall back to defaults parsed at runtime from decoded text, while the two
 * booleans fall back to false. Writing always emits the three numeric settings but emits each
 * boolean only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.model.AdLogConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogConfigParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdLogConfig((AdLogConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toAdLogConfigJson((AdLogConfig) jsonModel, jsonObject);
    }

    private static void parseAdLogConfig(AdLogConfig adLogConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adLogConfig.enable = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 185));
        // new Integer(String) throws NumberFormatException if the decoded text is not an integer.
        // It runs on every call, even when the key is present.
        adLogConfig.maxCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 129), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 106)).intValue());
        // Same pattern for interval, but with a long default built through new Long.
        adLogConfig.interval = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 187), new Long(NativeStringDecoder.decodeString(new byte[]{}, 159)).longValue());
        adLogConfig.batchSize = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 80), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 20)).intValue());
        adLogConfig.flag = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 119));
    }

    private static JSONObject toAdLogConfigJson(AdLogConfig adLogConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A false value is left out, and it still reads back as false because optBoolean defaults
        // to false.
        if (adLogConfig.enable) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 71), adLogConfig.enable);
        }
        // The numeric settings are written without a check, so a stored 0 survives a round trip
        // instead of falling back to the parse default.
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 153), adLogConfig.maxCount);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 58), adLogConfig.interval);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 23), adLogConfig.batchSize);
        if (adLogConfig.flag) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 189), adLogConfig.flag);
        }
        return jsonObject;
    }
}
