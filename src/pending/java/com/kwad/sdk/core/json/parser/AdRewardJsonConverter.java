/*
 * Maps an AdRewardConfig to and from a JSONObject through the JsonConverter interface. The public
 * parseJson and toJson cast the generic model and hand it to the private static parseFields and
 * toFields, which hold all the field logic. Parsing reads each field with the org.json opt
 * getters, so a missing key leaves 0 or an empty string rather than throwing. Writing skips any
 * field still at that default. Every JSON key is produced by a decoder call at run time rather
 * than a literal.
 */
package com.kwad.sdk.core.json.parser;

import stringguard.runtime.codec.decode.support.EncryptedStringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.m.commercial.payload.AdRewardConfig;

import org.json.JSONObject;

public final class AdRewardJsonConverter
        implements JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of any other type is passed; toJson below
        // behaves the same way.
        parseFields((AdRewardConfig) object, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        return toFields((AdRewardConfig) object, jSONObject);
    }

    /**
     * Does nothing on a null source, so the model keeps whatever it held. Otherwise every field is
     * overwritten, and optInt/optLong give 0 for absent or non-numeric keys.
     */
    private static void parseFields(AdRewardConfig adRewardConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adRewardConfig.rewardType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 43));
        adRewardConfig.rewardText = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 38));
        // optString returns a JSON null as the text "null" (JSONObject.NULL.toString()), and this
        // maps it back to an empty string. Because the test is on text, a real string value "null"
        // is cleared too.
        if (jSONObject.NULL.toString().equals(adRewardConfig.rewardText)) {
            adRewardConfig.rewardText = "";
        }
        adRewardConfig.rewardCount = jSONObject.optInt(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 74));
        adRewardConfig.rewardDuration = jSONObject.optInt(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 77));
        adRewardConfig.rewardStartTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 57));
        adRewardConfig.rewardEndTime = jSONObject.optLong(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 30));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it so callers
     * can fill one object from several converters. A field equal to 0, or a null or empty string,
     * is left out. For example, rewardCount 0 writes nothing, which matches the 0 that optInt
     * yields for an absent key.
     */
    private static JSONObject toFields(AdRewardConfig adRewardConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = adRewardConfig.rewardType;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 74), adRewardConfig.rewardType);
        }
        String str = adRewardConfig.rewardText;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 66), adRewardConfig.rewardText);
        }
        i = adRewardConfig.rewardCount;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 108), adRewardConfig.rewardCount);
        }
        i = adRewardConfig.rewardDuration;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 65), adRewardConfig.rewardDuration);
        }
        long j = adRewardConfig.rewardStartTime;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 94), adRewardConfig.rewardStartTime);
        }
        j = adRewardConfig.rewardEndTime;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 152), adRewardConfig.rewardEndTime);
        }
        return jSONObject;
    }
}
