/*
 * Serializes the reward time of a reward-parameter model as one JSON int field. Parsing does
 * nothing for a null object. Building always returns an object, creating one when the caller
 * passes null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TkRewardParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardTimeCodec implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        parseRewardTime((TkRewardParam) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return buildRewardTime((TkRewardParam) jsonModel, jSONObject);
    }

    private static void parseRewardTime(TkRewardParam param, org.json.JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value, which is the same value build treats
        // as unset.
        param.rewardTime = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
    }

    private static JSONObject buildRewardTime(TkRewardParam param, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero reward time is left out, so the key appears only for nonzero times, negative ones
        // included.
        if (param.rewardTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 3), param.rewardTime);
        }
        return jSONObject;
    }

}
