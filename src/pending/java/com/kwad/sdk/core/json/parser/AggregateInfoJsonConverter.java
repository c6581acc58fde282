/*
 * Copies an AdInfo.AdAggregateInfo to and from a JSONObject: one int field and two string fields.
 * parse fills the fields using org.json's opt getters, so a missing key gives 0 or an empty
 * string. toJson writes only the fields that differ from those defaults, into the given object or
 * a new one. Each key name is produced at run time by a decoder call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AggregateInfoJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel, so callers must pass an
        // AdAggregateInfo here and in toJson.
        AggregateInfoJsonConverter.readAggregate((AdInfo.AdAggregateInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return AggregateInfoJsonConverter.writeAggregate((AdInfo.AdAggregateInfo)jsonModel, jSONObject);
    }

    /**
     * A null object returns at once and leaves every field as it was; otherwise all three fields
     * are overwritten, with missing or mistyped keys giving 0 or "".
     */
    private static void readAggregate(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adAggregateInfo.aggregateAdType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 64));
        adAggregateInfo.upperTab = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 69));
        // optString returns the text "null" for a JSON null value, so this maps it back to ""; a
        // real string "null" is emptied too.
        if (JSONObject.NULL.toString().equals(adAggregateInfo.upperTab)) {
            adAggregateInfo.upperTab = "";
        }
        adAggregateInfo.hotTagUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 14));
        if (JSONObject.NULL.toString().equals(adAggregateInfo.hotTagUrl)) {
            adAggregateInfo.hotTagUrl = "";
        }
    }

    /**
     * When the caller passes an object, keys already in it are kept unless overwritten here, and
     * that same object is returned.
     */
    private static JSONObject writeAggregate(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // Zero, null and empty values are left out, so a model read from an object without these
        // keys writes nothing back for them.
        if (adAggregateInfo.aggregateAdType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 222), adAggregateInfo.aggregateAdType);
        }
        if (adAggregateInfo.upperTab != null && !adAggregateInfo.upperTab.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 22), adAggregateInfo.upperTab);
        }
        if (adAggregateInfo.hotTagUrl != null && !adAggregateInfo.hotTagUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 216), adAggregateInfo.hotTagUrl);
        }
        return jSONObject2;
    }
}
