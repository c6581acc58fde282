/*
 * Serializes the three numeric fields of AdProductInfo.SpikeInfo to and from an org.json object: a
 * long end time and two int stock counts. Reading uses optLong and optInt, so an absent or
 * unreadable key gives 0. Writing leaves out any field equal to 0, which keeps the two directions
 * consistent.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;

import org.json.JSONObject;

public  final class SpikeInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdProductInfo.SpikeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdProductInfo.SpikeInfo) jsonModel, json);
    }

    private static void fillFromJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong also accepts a numeric string, so "1700" gives 1700.
        spikeInfo.endTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 139));

        // optInt narrows a larger number with intValue, so a count above Integer.MAX_VALUE wraps
        // instead of failing.
        spikeInfo.soldStock = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 180));

        spikeInfo.originalStock = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
    }

    private static JSONObject toJsonObject(AdProductInfo.SpikeInfo spikeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero end time is not written, so a model holding 0 and an object without the key read
        // back the same.
        if (spikeInfo.endTime != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), spikeInfo.endTime);
        }
        if (spikeInfo.soldStock != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 66), spikeInfo.soldStock);
        }
        if (spikeInfo.originalStock != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 247), spikeInfo.originalStock);
        }
        return json;
    }
}
