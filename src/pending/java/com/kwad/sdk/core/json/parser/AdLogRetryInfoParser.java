/*
 * Converts retry information for ad log reports. Parsing reads status, message and sub-status with
 * plain defaults. It reads the two retry counters with defaults parsed from decoded text. Writing
 * drops a zero status, a zero sub-status and an empty message but always writes both counters, so
 * a stored counter of 0 survives a round trip instead of falling back to the parse default.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.report.AdLogRetryInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogRetryInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseRetryInfo((AdLogRetryInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toRetryInfoJson((AdLogRetryInfo) jsonModel, jsonObject);
    }

    private static void parseRetryInfo(AdLogRetryInfo adLogRetryInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adLogRetryInfo.status = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
        // A missing key gives "", and the text "null" from a JSON null is replaced just below.
        adLogRetryInfo.message = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 216));
        if (JSONObject.NULL.toString().equals(adLogRetryInfo.message)) {
            adLogRetryInfo.message = "";
        }
        adLogRetryInfo.subStatus = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 144));
        // defaults are decoded at runtime and parsed from their string form
        adLogRetryInfo.maxRetryCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 112), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 84)).intValue());
        // Like maxRetryCount, this throws NumberFormatException if the decoded default text is not
        // an integer, even when the key itself is present.
        adLogRetryInfo.retryCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 138), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 62)).intValue());
    }

    private static JSONObject toRetryInfoJson(AdLogRetryInfo adLogRetryInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // 0 is left out because it is also the parse result for a missing key.
        if (adLogRetryInfo.status != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 63), adLogRetryInfo.status);
        }
        if (adLogRetryInfo.message != null && !adLogRetryInfo.message.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 79), adLogRetryInfo.message);
        }
        if (adLogRetryInfo.subStatus != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 193), adLogRetryInfo.subStatus);
        }
        // Both counters are written without a check, so a value of 0 appears in the JSON
        // explicitly.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 245), adLogRetryInfo.maxRetryCount);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 252), adLogRetryInfo.retryCount);
        return jsonObject;
    }
}
