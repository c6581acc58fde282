/*
 * Maps the single boolean flag of a reward flag model to and from a JSON object, with the key in
 * each direction supplied by a decoder call. Reading a null object does nothing, and writing into
 * null creates a new object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.ad.reward.model.RewardFlag;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardFlagParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        RewardFlagParser.readFields((RewardFlag.Info)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return RewardFlagParser.writeFields((RewardFlag.Info)jsonModel, jSONObject);
    }

    private static void readFields(RewardFlag.Info info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false for an absent key and also accepts the strings "true" and "false"
        // in any letter case.
        info.flag = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 199));
    }

    private static JSONObject writeFields(RewardFlag.Info info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, since false is what a read of a missing key would give back.
        if (info.flag) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 35), info.flag);
        }
        return jSONObject;
    }
}
