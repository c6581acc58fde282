/*
 * Converts a deeplink item, made of two integer lists and a URL, between
 * AdInfo.AdConversionInfo.DeeplinkItemInfo and a JSONObject. Parsing always replaces both lists
 * with new ones, so an absent array leaves an empty list rather than null. Building passes both
 * lists to JsonUtils.putValue every time but adds the URL only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeeplinkItemInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, jSONObject);
    }

    private static void parseFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A fresh list is assigned before the array lookup, so entries from an earlier parse
            // never pile up.
            deeplinkItemInfo.sceneConf = new ArrayList<>();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Each element must already be an Integer object. A JSON null, a string, or a
                    // number that org.json parsed as Long or Double makes the cast throw
                    // ClassCastException. That aborts the parse and leaves the later fields unset.
                    deeplinkItemInfo.sceneConf.add((Integer) optJSONArray.opt(i));
                }
            }
            deeplinkItemInfo.areaConf = new ArrayList<>();
            JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
            if (optJSONArray2 != null) {
                for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                    deeplinkItemInfo.areaConf.add((Integer) optJSONArray2.opt(i2));
                }
            }
            deeplinkItemInfo.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 185));
            // optString reports a JSON null as the text "null", which is stored as "".
            if (JSONObject.NULL.toString().equals(deeplinkItemInfo.url)) {
                deeplinkItemInfo.url = "";
            }
        }
    }

    private static JSONObject buildJson(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the URL, the lists get no emptiness check and are handed over even when empty.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), deeplinkItemInfo.sceneConf);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 187), deeplinkItemInfo.areaConf);
        String str = deeplinkItemInfo.url;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 11), deeplinkItemInfo.url);
        }
        return jSONObject;
    }
}
