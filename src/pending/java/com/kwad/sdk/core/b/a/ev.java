/*
 * Reads and writes the fraud flag and code of a RewardFraudVerifyRespInfo.FraudDataInfo against a
 * JSONObject, omitting each on output while it holds its default.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class ev implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((RewardFraudVerifyRespInfo.FraudDataInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((RewardFraudVerifyRespInfo.FraudDataInfo) model, jSONObject);
    }

    private static void a(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jSONObject) {
        // Returning on a null source keeps whatever fraud and code the model already held.
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false and optInt gives 0 when the key is missing or cannot be
        // converted.
        fraudDataInfo.fraud = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
        fraudDataInfo.code = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 50));
    }

    private static JSONObject b(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a true flag is stored, so a model with fraud false and code 0 yields the target
        // object with no keys added.
        if (fraudDataInfo.fraud) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 29), fraudDataInfo.fraud);
        }
        if (fraudDataInfo.code != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 204), fraudDataInfo.code);
            return jSONObject;
        }
        return jSONObject;
    }
}
