/*
 * Maps a reward fraud-verification setting, an advance time in ms and an on/off switch, to and
 * from a JSONObject. Reading gives the time a non-zero fallback taken from a decoded string and
 * defaults the switch to false. Writing always emits the time but emits the switch only when it is
 * true.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class RewardFraudVerifyInfoJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.sdk.core.response.model.AdInfo.RewardFraudVerifyInfo) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.sdk.core.response.model.AdInfo.RewardFraudVerifyInfo) object, json);
    }

    private static void readFields(com.kwad.sdk.core.response.model.AdInfo.RewardFraudVerifyInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // The fallback is computed on every read by parsing a decoded string with new Integer,
        // which throws NumberFormatException if that text is not an integer. optInt uses the
        // fallback when the key is missing or not numeric.
        info.fraudVerifyAdvanceMs = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 229), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 124)).intValue());
        // optBoolean returns false when the key is absent or not a boolean.
        info.fraudVerifySwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 164));
    }

    private static JSONObject writeFields(com.kwad.sdk.core.response.model.AdInfo.RewardFraudVerifyInfo obj, JSONObject json) {
        if (json == null) json = new JSONObject();

        String fraudVerifyAdvanceMsKey = StringDecoder.decodeAndDecrypt(new byte[0], 194);
        // Unlike the other fields in this group of parsers, the advance time is written even when
        // it is 0.
        com.kwad.sdk.utils.JsonHelper.putValue(json, fraudVerifyAdvanceMsKey, obj.fraudVerifyAdvanceMs);

        // A false switch is left out, and reading it back yields false through optBoolean's
        // default.
        if (obj.fraudVerifySwitch) {
            String fraudVerifySwitchKey = StringDecoder.decodeAndDecrypt(new byte[0], 86);
            com.kwad.sdk.utils.JsonHelper.putValue(json, fraudVerifySwitchKey, obj.fraudVerifySwitch);
        }

        return json;
    }
}
