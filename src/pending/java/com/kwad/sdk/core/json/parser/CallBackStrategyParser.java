/*
 * Reads and writes an AdInfo.CallBackStrategyInfo: two millisecond timings with decoded numeric
 * defaults, and two switches. The switches are written only when true and read back as false when
 * missing. Both timings are always written, because a missing key would not read as 0 but as the
 * decoded default.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CallBackStrategyParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdInfo.CallBackStrategyInfo callBackStrategyInfo = (AdInfo.CallBackStrategyInfo) jsonModel;
        if (jSONObject != null) {
            // The default text is parsed with the Integer constructor, which throws
            // NumberFormatException if it is not a valid int. It is evaluated on every call, even
            // when the key is present.
            callBackStrategyInfo.impressionCheckMs = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 226), new Integer(NativeStringDecoder.decodeString(new byte[0], 150)).intValue());
            callBackStrategyInfo.callBackAdvanceMs = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 237), new Integer(NativeStringDecoder.decodeString(new byte[0], 134)).intValue());
            // A missing switch key reads as false.
            callBackStrategyInfo.serverCheckSwitch = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 113));
            callBackStrategyInfo.rewardAdvanceSwitch = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 194));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdInfo.CallBackStrategyInfo callBackStrategyInfo = (AdInfo.CallBackStrategyInfo) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Writing 0 explicitly matters here: an omitted impressionCheckMs of 0 would parse back as
        // the decoded default instead.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 176), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 94), callBackStrategyInfo.callBackAdvanceMs);
        // A false switch is skipped and comes back as false through optBoolean.
        if (callBackStrategyInfo.serverCheckSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 89), callBackStrategyInfo.serverCheckSwitch);
        }
        if (callBackStrategyInfo.rewardAdvanceSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 50), callBackStrategyInfo.rewardAdvanceSwitch);
        }
        return jSONObject;
    }
}
