/*
 * Serializes the reward settings of an ad (AdInfo.AdRewardInfo): two timing ints with decoded
 * fallbacks, a landing-page int, two boolean switches, and nested callback-strategy and
 * fraud-verify models. The public methods cast the model and forward it to static helpers. Reading
 * replaces every field. Writing always emits the timings and the nested models, and leaves out
 * values equal to their parse defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdRewardInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }



    /**
     * Returns early on a null source, leaving the model as it was.
     */
    private static void fillFromJson(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback is a decoder string parsed by new Integer, so it must hold a decimal
        // integer or construction throws NumberFormatException. The fallback applies only when the
        // key is missing or not numeric.
        adRewardInfo.skipShowTime = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 71), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 157)).intValue());
        adRewardInfo.rewardTime = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 206), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 174)).intValue());
        // optInt and optBoolean give 0 and false for absent or unparseable values.
        adRewardInfo.showLandingPage = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 196));
        adRewardInfo.rewardVideoEndCardSwitch = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
        adRewardInfo.recommendAggregateSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 97));
        // Both nested models are created on every parse. Each receives null from optJSONObject
        // when its key is missing or not an object.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 200)));
        adRewardInfo.rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
        adRewardInfo.rewardFraudVerifyInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
    }

    private static JSONObject toJsonObject(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The timings are written even when zero, because their parse fallbacks need not be zero.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 183), adRewardInfo.skipShowTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 83), adRewardInfo.rewardTime);
        // Zero and false are skipped because they are what parsing yields for a missing key.
        if (adRewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 215), adRewardInfo.showLandingPage);
        }
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 47), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 86), adRewardInfo.recommendAggregateSwitch);
        }
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 150), adRewardInfo.callBackStrategyInfo);
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 160), adRewardInfo.rewardFraudVerifyInfo);
        return jSONObject;
    }
}
