/*
 * Converts AdMatrixInfo.AggregationCardInfo to and from a JSONObject, covering two int fields and
 * one long field. parseJson and toJson cast the generic model and delegate to private static
 * helpers. The int fields follow the usual pattern of defaulting to 0 on parse and being skipped
 * when 0 on write. intervalTime differs in both directions: its parse fallback comes from a
 * decoded string, and it is always written.
 */
package com.kwad.sdk.core.json.parser;

import stringguard.runtime.codec.decode.support.EncryptedStringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class AggregationCardInfoJsonConverter
        implements JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        parseFields((com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo) object, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        return toFields((com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo) object, jSONObject);
    }

    private static void parseFields(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        aggregationCardInfo.changeTime = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 157));
        aggregationCardInfo.maxTimesPerDay = jSONObject.optInt(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{},
                245));
        // When the key is absent or non-numeric, optLong returns the fallback, which is a decoded
        // string parsed with Long.valueOf. That parse runs on every call, even when the key is
        // present, and throws NumberFormatException if the text is not a decimal long.
        aggregationCardInfo.intervalTime = jSONObject.optLong(
                NativeStringDecoder.decodeString(new byte[]{}, 223), Long.valueOf(NativeStringDecoder.decodeString(new byte[]{}, 198)).longValue());
    }

    private static JSONObject toFields(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // changeTime and maxTimesPerDay are left out when 0, matching the 0 optInt gives an absent
        // key on parse.
        int i = aggregationCardInfo.changeTime;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 22), aggregationCardInfo.changeTime);
        }
        i = aggregationCardInfo.maxTimesPerDay;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 112),
                    aggregationCardInfo.maxTimesPerDay);
        }
        // intervalTime is written even when 0. That keeps an explicit 0 in the output, so a later
        // parse does not replace it with the non-key fallback.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 177), aggregationCardInfo.intervalTime);
        return jSONObject;
    }
}
