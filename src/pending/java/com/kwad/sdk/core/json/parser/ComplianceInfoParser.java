/*
 * Maps a compliance model's four int fields to and from a JSON object, with keys produced by
 * decoder calls. Reading uses optInt, so any key that is absent or not numeric leaves its field at
 * 0. Writing puts only fields that are not zero, so a model with all four fields at 0 produces an
 * empty object. Callers may pass null on either side: read then returns with the model untouched,
 * and write allocates the object it returns.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ComplianceInfoParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast ties this converter to AdInfo.ComplianceInfo, and any other JsonModel fails
        // with ClassCastException.
        ComplianceInfoParser.readFields((AdInfo.ComplianceInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return ComplianceInfoParser.writeFields((AdInfo.ComplianceInfo)jsonModel, jSONObject);
    }

    private static void readFields(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        // Returning early leaves every field with whatever value it held before the call.
        if (jSONObject == null) {
            return;
        }
        complianceInfo.materialJumpType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 185));
        complianceInfo.actionBarType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 83));
        complianceInfo.describeBarType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 41));
        complianceInfo.titleBarTextSwitch = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 207));
    }

    private static JSONObject writeFields(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each check below skips 0: a materialJumpType of 0 writes no entry, while 2 writes one
        // entry holding 2.
        if (complianceInfo.materialJumpType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 191), complianceInfo.materialJumpType);
        }
        if (complianceInfo.actionBarType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 146), complianceInfo.actionBarType);
        }
        if (complianceInfo.describeBarType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 205), complianceInfo.describeBarType);
        }
        if (complianceInfo.titleBarTextSwitch != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 226), complianceInfo.titleBarTextSwitch);
        }
        return jSONObject;
    }
}
