/*
 * Moves the seven numeric fields of a reward-check monitor record between the model and a
 * JSONObject. Each field maps to its own key. On read, optInt or optLong supplies 0 for a missing
 * or non-numeric value. On write, any field equal to 0 is skipped, so zero and absent are treated
 * as the same state.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class RewardCheckMonitorInfoJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.components.ad.reward.check.RewardCheckMonitorInfo) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.components.ad.reward.check.RewardCheckMonitorInfo) object, json);
    }

    private static void readFields(com.kwad.components.ad.reward.check.RewardCheckMonitorInfo obj, JSONObject json) {
        if (json == null) return;
        // Assignments run in a fixed order, but none depends on another, so a bad value in one key
        // only zeroes that field.
        obj.checkType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 49));
        obj.requestStatus = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 231));
        obj.code = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 48));
        // The creative id, load interval and position id are longs. Values beyond int range
        // survive here, where optInt would not preserve them.
        obj.creativeId = json.optLong(NativeStringDecoder.decodeString(new byte[0], 193));
        obj.dataLoadInterval = json.optLong(NativeStringDecoder.decodeString(new byte[0], 175));
        obj.posId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 105));
        obj.enviType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 7));
    }

    private static JSONObject writeFields(com.kwad.components.ad.reward.check.RewardCheckMonitorInfo obj, JSONObject json) {
        // A caller-supplied object is filled in place and returned; only a null argument causes a
        // new object to be created.
        if (json == null) json = new JSONObject();
        // Each guard compares against 0. A record whose fields are all 0 therefore yields an
        // object with no keys.
        if (obj.checkType != 0) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 178), obj.checkType);
        if (obj.requestStatus != 0) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 127), obj.requestStatus);
        if (obj.code != 0) com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 6), obj.code);
        if (obj.creativeId != 0L) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 117), obj.creativeId);
        if (obj.dataLoadInterval != 0L) com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 210), obj.dataLoadInterval);
        if (obj.posId != 0L) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 254), obj.posId);
        if (obj.enviType != 0) com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 76), obj.enviType);
        return json;
    }
}
