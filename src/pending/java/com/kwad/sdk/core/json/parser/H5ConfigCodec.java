/*
 * Maps an ad's H5 configuration model to and from JSON: three int flags, a tag tip string and two
 * booleans. Parsing uses the org.json opt accessors, so missing keys give 0, an empty string or
 * false. The deeplink switch is the exception: its fallback comes from a decoded string. Building
 * writes each field only when it differs from those defaults, except the deeplink switch, which is
 * always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class H5ConfigCodec implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        parseConfig((AdInfo.H5Config) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return buildConfig((AdInfo.H5Config) jsonModel, jSONObject);
    }

    private static void parseConfig(AdInfo.H5Config config, org.json.JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt also converts numeric strings and doubles, truncating 2.9 to 2. Any other value
        // becomes 0.
        config.apiMisTouch = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
        config.apiAdTag = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 93));
        config.apiBreathLamp = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 90));
        config.tagTip = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
        // optString yields the text "null" for a JSON null value
        if (org.json.JSONObject.NULL.toString().equals(config.tagTip)) {
            config.tagTip = "";
        }
        config.aggregateMiddlePageShowPathSwitch =
                jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
        // new Boolean(String) is true only for a case-insensitive "true", so any other decoded
        // text makes the fallback false. The fallback applies when the key is missing or not
        // boolean-like.
        config.deeplinkOptimizeSwitch = jSONObject.optBoolean(
                NativeStringDecoder.decodeString(new byte[]{}, 183),
                new Boolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 177)).booleanValue());
    }

    private static JSONObject buildConfig(AdInfo.H5Config config, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset and is left out, so a parse-then-build round trip drops zero flags.
        if (config.apiMisTouch != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 191), config.apiMisTouch);
        }
        if (config.apiAdTag != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 245), config.apiAdTag);
        }
        if (config.apiBreathLamp != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 178), config.apiBreathLamp);
        }
        if (config.tagTip != null && !config.tagTip.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), config.tagTip);
        }
        // Only true is written. A missing key reads back as false through optBoolean.
        if (config.aggregateMiddlePageShowPathSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 53), config.aggregateMiddlePageShowPathSwitch);
        }
        // This is written even when false, because leaving it out would make a later parse use the
        // decoded fallback instead.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 41), config.deeplinkOptimizeSwitch);
        return jSONObject;
    }

}
