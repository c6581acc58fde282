/*
 * Converts a reward event model with a main and an extra integer value to and from JSON, using the
 * usual pair of JsonModel methods that cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((RewardEvent)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((RewardEvent)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final RewardEvent rewardEvent, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback for a missing main value comes from parsing a decoded string with the
        // Integer constructor. That constructor throws NumberFormatException if the text is not a
        // decimal integer, and it runs on every call, even when the key is present.
        rewardEvent.mainValue = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 188), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 35)));
        rewardEvent.extraValue = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 157));
    }
    
    private static JSONObject toJson(final RewardEvent rewardEvent, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The main value is written every time, zero included, while the extra value below is left
        // out when it is 0.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 129), rewardEvent.mainValue);
        if (rewardEvent.extraValue != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 208), rewardEvent.extraValue);
        }
        return jsonObject;
    }
}
