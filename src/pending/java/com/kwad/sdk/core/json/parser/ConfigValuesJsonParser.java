/*
 * Converts the four int fields of ConfigValues to and from JSON through the usual
 * cast-and-delegate JsonConverter pair. Unlike the sibling parsers, reading supplies an explicit
 * fallback for each key, and writing always emits all four values with no default check.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.ConfigValues;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ConfigValuesJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ConfigValues) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((ConfigValues) jsonModel, jsonObject);
    }

    private static void parseFields(ConfigValues configValues, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric key yields the fallback, which is parsed from a decoded string
        // with new Integer(...); if that string is not a valid int, NumberFormatException is
        // thrown here and the fields after this one are not read.
        configValues.firstValue = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 186), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 136)).intValue());
        configValues.secondValue = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 155), new Integer(NativeStringDecoder.decodeString(new byte[0], 88)).intValue());
        configValues.thirdValue = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 213), new Integer(NativeStringDecoder.decodeString(new byte[0], 83)).intValue());
        configValues.fourthValue = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 52), new Integer(NativeStringDecoder.decodeString(new byte[0], 237)).intValue());
    }

    /**
     * Every value, zero included, is written, so the returned object always carries all four keys
     * after this call.
     */
    private static JSONObject buildJson(ConfigValues configValues, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 249), configValues.firstValue);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 31), configValues.secondValue);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 102), configValues.thirdValue);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 233), configValues.fourthValue);
        return jSONObject;
    }
}
