/*
 * Reads and writes the two fields of a reward config, a delay as a long and a retry limit as an
 * int, against a JSONObject. Missing values read as 0, and zero values are not written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class RewardConfigJsonParser implements JsonConverter {

    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel source, JSONObject target) {
        readFields((com.kwad.components.ad.reward.config.RewardConfig2) source, target);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel source, JSONObject target) {
        return writeFields((com.kwad.components.ad.reward.config.RewardConfig2) source, target);
    }

    private static void readFields(com.kwad.components.ad.reward.config.RewardConfig2 rewardConfig2, JSONObject jsonObject) {
        // A null JSON leaves delayMillis and maxRetry at whatever they held before.
        if (jsonObject == null) {
            return;
        }
        rewardConfig2.delayMillis = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 48));
        rewardConfig2.maxRetry = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 215));
    }

    private static JSONObject writeFields(com.kwad.components.ad.reward.config.RewardConfig2 rewardConfig2, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, delayMillis 0 is omitted on write, and on read optLong falls back to 0,
        // restoring the same value.
        if (rewardConfig2.delayMillis != 0L) {
            com.kwad.sdk.utils.JsonHelper.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 158), rewardConfig2.delayMillis);
        }
        if (rewardConfig2.maxRetry != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 196), rewardConfig2.maxRetry);
        }
        return jsonObject;
    }
}
