/*
 * Serializes the payload string of RewardStatusHandler.StatusParams to and from JSON, with
 * parseJson and toJson casting the generic model before delegating.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.interaction.RewardStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((RewardStatusHandler.StatusParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardStatusHandler.StatusParams) jsonModel, json);
    }

    /**
     * Does nothing for a null json; otherwise payload is always assigned and becomes empty when
     * the key is missing or holds JSON null.
     */
    private static void parseFields(RewardStatusHandler.StatusParams statusParams, JSONObject json) {
        if (json == null) {
            return;
        }
        statusParams.payload = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 115));
        if (JSONObject.NULL.toString().equals(statusParams.payload)) {
            statusParams.payload = "";
        }
    }

    private static JSONObject writeFields(RewardStatusHandler.StatusParams statusParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String payload = statusParams.payload;
        // An empty payload is omitted, so writing StatusParams with payload "" and reading the
        // result back still yields "", which keeps the round trip stable.
        if (payload != null && !payload.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 101), statusParams.payload);
        }
        return json;
    }
}
