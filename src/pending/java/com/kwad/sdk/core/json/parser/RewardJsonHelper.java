/*
 * Converts a RewardInfo to and from a JSONObject: both public methods cast the model and hand off
 * to static helpers that read or write one long and one int under decoded keys.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardJsonHelper implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // A model that is not a RewardInfo fails here with ClassCastException.
        parseFields((RewardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFields((RewardInfo) model, json);
    }

    private static void parseFields(RewardInfo obj, JSONObject json) {
        // A null object leaves both fields untouched.
        if (json == null) return;
        // optLong yields 0 when the key is absent or not numeric.
        obj.longValue = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
        obj.intValue = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 117));
    }

    // Only non-default values are written.
    private static JSONObject toJsonFields(RewardInfo rewardInfo, JSONObject json) {
        // A null target gets a fresh object, so callers always receive a non-null result.
        if (json == null) json = new JSONObject();
        if (rewardInfo.longValue != 0L)
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 59), rewardInfo.longValue);
        if (rewardInfo.intValue != 0)
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 30), rewardInfo.intValue);
        return json;
    }
}
