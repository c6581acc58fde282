/*
 * Reads and writes the two integer values of an SdkConfigItem.IntConfigItem from and to a
 * JSONObject. The public JsonConverter methods cast the generic model and hand it to private
 * static helpers, which hold the field mapping and get each key from a decoder call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.SdkConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ConfigItemParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of any other type is passed in.
        parseJson((SdkConfigItem.IntConfigItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((SdkConfigItem.IntConfigItem) jsonModel, jSONObject);
    }

    private static void parseJson(SdkConfigItem.IntConfigItem configItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns the fallback when the key is missing or its value cannot be coerced to an
        // int. The fallback comes from parsing a decoded string with new Integer, so a decoded
        // text that is not an integer throws NumberFormatException before optInt runs.
        configItem.primaryValue = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 182),
                new Integer(StringDecoder.decode(new byte[]{}, 218)).intValue());
        configItem.secondaryValue = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 12),
                new Integer(StringDecoder.decode(new byte[]{}, 88)).intValue());
    }

    private static JSONObject toJson(SdkConfigItem.IntConfigItem configItem, JSONObject jSONObject) {
        // Unlike parseJson, a null target is not a no-op: a new object is created, filled and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 35), configItem.primaryValue);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 250), configItem.secondaryValue);
        return jSONObject;
    }
}
