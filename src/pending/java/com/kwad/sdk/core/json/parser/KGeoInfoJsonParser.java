/*
 * Converts a geographic info model, with two double coordinates plus an integer range and rate, to
 * and from a JSONObject. The public JsonModel methods cast and delegate. Parsing leaves the model
 * untouched when given a null object. Writing adds only the non-zero fields to the supplied
 * object, or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class KGeoInfoJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((KGeoInfo)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((KGeoInfo)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final KGeoInfo kGeoInfo, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing coordinates read as NaN from optDouble, while a missing range or rate reads as 0
        // from optInt.
        kGeoInfo.latitude = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[0], 214));
        kGeoInfo.longitude = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 199));
        kGeoInfo.range = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 41));
        kGeoInfo.rate = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 235));
    }
    
    private static JSONObject toJson(final KGeoInfo kGeoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A latitude or longitude of exactly 0.0 is skipped on output, as is a range or rate of 0.
        // A NaN coordinate is still written, because NaN != 0.0 is true.
        if (kGeoInfo.latitude != 0.0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 200), kGeoInfo.latitude);
        }
        if (kGeoInfo.longitude != 0.0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 35), kGeoInfo.longitude);
        }
        if (kGeoInfo.range != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 218), kGeoInfo.range);
        }
        if (kGeoInfo.rate != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 18), kGeoInfo.rate);
        }
        return jsonObject;
    }
}
