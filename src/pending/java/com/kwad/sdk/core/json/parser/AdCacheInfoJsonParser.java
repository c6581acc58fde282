/*
 * Maps an AdCacheInfo model to and from a JSONObject under the JsonConverter contract. Both
 * interface methods cast JsonModel to AdCacheInfo and pass it to private static helpers, so any
 * other model type throws ClassCastException. Parsing overwrites two string fields and three long
 * fields through opt getters. Building writes back only non-default values, except lValue3, which
 * is always written. Key names come from decoder calls at each use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.cache.model.AdCacheInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdCacheInfoJsonParser
implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdCacheInfoJsonParser.parseFields((AdCacheInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return AdCacheInfoJsonParser.buildJson((AdCacheInfo)jsonModel, jSONObject);
    }

    private static void parseFields(AdCacheInfo adCacheInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        adCacheInfo.sValue1 = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)163));
        // optString yields "null" for a JSON null; store it as empty
        if (JSONObject.NULL.toString().equals(adCacheInfo.sValue1)) {
            adCacheInfo.sValue1 = "";
        }
        adCacheInfo.lValue1 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)251));
        adCacheInfo.lValue2 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)248));
        // A missing or non-numeric key gives a default that new Long parses from decoded text.
        // That constructor throws NumberFormatException if the text is not a valid long.
        adCacheInfo.lValue3 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)14), (long)new Long(NativeStringDecoder.decodeString(new byte[]{}, (int)131)));
        adCacheInfo.sValue2 = object.optString(NativeStringDecoder.decodeString(new byte[]{}, (int)219));
        if (JSONObject.NULL.toString().equals(adCacheInfo.sValue2)) {
            adCacheInfo.sValue2 = "";
        }
    }

    /**
     * A null target gets a new JSONObject; otherwise keys go into the caller's object, which is
     * returned. Null or empty strings and zero longs are left out.
     */
    private static JSONObject buildJson(AdCacheInfo adCacheInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(adCacheInfo.sValue1 == null || adCacheInfo.sValue1.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)123), adCacheInfo.sValue1);
        }
        if (adCacheInfo.lValue1 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)130), adCacheInfo.lValue1);
        }
        if (adCacheInfo.lValue2 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)108), adCacheInfo.lValue2);
        }
        // There is no zero check here, so lValue3 is written even when it is 0.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)92), adCacheInfo.lValue3);
        if (!(adCacheInfo.sValue2 == null || adCacheInfo.sValue2.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)4), adCacheInfo.sValue2);
        }
        return jSONObject;
    }
}
