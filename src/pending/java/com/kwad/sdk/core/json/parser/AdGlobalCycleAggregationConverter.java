/*
 * Maps the cycle aggregation switch and interval of AdGlobalConfigInfo.CycleAggregationInfo to and
 * from a JSONObject. Both public methods only cast the JsonModel and hand it to a private static
 * helper, so any other model type raises ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdGlobalCycleAggregationConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdGlobalConfigInfo.CycleAggregationInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdGlobalConfigInfo.CycleAggregationInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the model unchanged. Otherwise both fields are overwritten, so a
     * missing key resets the switch to false and the interval to 0.
     */
    private static void parseFields(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optBoolean also accepts the strings "true" and "false" in any letter case; any other
            // value yields false.
            cycleAggregationInfo.cycleAggregationSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 144));
            cycleAggregationInfo.cycleAggregationInterval = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
        }
    }

    private static JSONObject buildJson(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only values that differ from the parse defaults are written, so a false switch or a zero
        // interval adds no entry.
        if (cycleAggregationInfo.cycleAggregationSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 239), cycleAggregationInfo.cycleAggregationSwitch);
        }
        if (cycleAggregationInfo.cycleAggregationInterval != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 163), cycleAggregationInfo.cycleAggregationInterval);
        }
        return jSONObject;
    }
}
