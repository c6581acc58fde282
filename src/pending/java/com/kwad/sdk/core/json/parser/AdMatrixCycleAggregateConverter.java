/*
 * Converts the three icon URL strings of AdMatrixInfo.CycleAggregateInfo to and from a JSONObject.
 * Reading overwrites each field through optString and turns the text "null" into an empty string.
 * Writing adds a field only when it is non-null and non-empty, using the caller's object or a new
 * one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdMatrixCycleAggregateConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdMatrixInfo.CycleAggregateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdMatrixInfo.CycleAggregateInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves all three fields as they were; any absent key sets its field to "".
     */
    private static void parseFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            cycleAggregateInfo.cutIconUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 246));
            // org.json's optString returns an explicit JSON null as the four-letter text "null",
            // so this check stores "" instead. A literal string "null" sent as the value is also
            // mapped to "".
            if (JSONObject.NULL.toString().equals(cycleAggregateInfo.cutIconUrl)) {
                cycleAggregateInfo.cutIconUrl = "";
            }
            cycleAggregateInfo.refreshIconUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 243));
            if (JSONObject.NULL.toString().equals(cycleAggregateInfo.refreshIconUrl)) {
                cycleAggregateInfo.refreshIconUrl = "";
            }
            cycleAggregateInfo.convertIconUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 202));
            if (JSONObject.NULL.toString().equals(cycleAggregateInfo.convertIconUrl)) {
                cycleAggregateInfo.convertIconUrl = "";
            }
        }
    }

    private static JSONObject buildJson(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jSONObject) {
        // The caller's object is filled in and returned; only when none is passed is a fresh one
        // created.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = cycleAggregateInfo.cutIconUrl;
        // Null and empty URLs are both skipped, so a field that arrived as JSON null is simply
        // absent from the output.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 217), cycleAggregateInfo.cutIconUrl);
        }
        String str2 = cycleAggregateInfo.refreshIconUrl;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 125), cycleAggregateInfo.refreshIconUrl);
        }
        String str3 = cycleAggregateInfo.convertIconUrl;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 240), cycleAggregateInfo.convertIconUrl);
        }
        return jSONObject;
    }
}
