/*
 * Maps AdBaseInfo fields to and from a JSONObject for the JsonConverter interface. parseJson hands
 * the work to readFields, and toJson hands it to writeFields. Every key name comes from a runtime
 * decoder call, not from a literal. On reading, an absent key gets a default value. On writing,
 * most fields are left out when they hold zero or false, so reading the output back gives the same
 * value.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdBaseInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class AdBaseInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // The cast throws ClassCastException if any other JsonModel subtype is passed in.
        readFields((AdBaseInfo) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeFields((AdBaseInfo) model, jsonobject);
    }

    private static void readFields(AdBaseInfo adBaseInfo, JSONObject jSONObject) {
        // A null source returns early, so the model keeps whatever values it already had.
        if (jSONObject == null) {
            return;
        }
        // optLong, optInt and optBoolean give 0 or false when a key is missing or cannot be
        // converted. These are the same values that writeFields leaves out.
        adBaseInfo.posId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 156));
        adBaseInfo.adStyle = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 122));
        adBaseInfo.enabled = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 226));
        // The fallback is built by parsing a decoded string as a decimal long. That parse runs
        // before optLong, even when the key is present.
        adBaseInfo.timestamp = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 28)).longValue());
        adBaseInfo.rewardType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 242));
        adBaseInfo.durationSeconds = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 201), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 69)).intValue());
    }

    private static JSONObject writeFields(AdBaseInfo adBaseInfo, JSONObject jSONObject) {
        // When a target object is given, it is filled in place and the same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long j = adBaseInfo.posId;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 46), j);
        }
        int i = adBaseInfo.adStyle;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 130), i);
        }
        boolean z = adBaseInfo.enabled;
        if (z) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 161), z);
        }
        // Written even when zero. Reading the output back then keeps the zero instead of falling
        // back to the parsed default in readFields.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 35), adBaseInfo.timestamp);
        int i2 = adBaseInfo.rewardType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 87), i2);
        }
        // Written every time for the same reason as timestamp, because readFields gives this key a
        // non-literal fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 49), adBaseInfo.durationSeconds);
        return jSONObject;
    }
}
