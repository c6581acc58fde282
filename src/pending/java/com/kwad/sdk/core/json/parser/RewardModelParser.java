/*
 * Converts between a reward RewardModel and a JSONObject for two counters: a long play duration
 * and an int play count. The JsonModel entry points cast the model and delegate to private static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class RewardModelParser implements JsonConverter {
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.ad.reward.model.RewardModel) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.ad.reward.model.RewardModel) json, jsonObject);
    }
    private static void parse(final com.kwad.components.ad.reward.model.RewardModel json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // The duration is read as a long. A missing or non-numeric value gives 0, as optInt does
        // for playCount below.
        json.playDuration = jsonObject.optLong(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},148));

        json.playCount = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},192));
    }

    private static JSONObject toJson(final com.kwad.components.ad.reward.model.RewardModel json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is treated as unset for both fields, so a model with no recorded plays adds nothing
        // to the object.
        if (json.playDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},249), json.playDuration);
        }
        if (json.playCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},243), json.playCount);
        }
        return jsonObject;
    }
}
