/*
 * Maps a crash info's three string lists and its sample rate to and from a JSONObject. parseJson
 * and toJson cast the model and delegate to private static helpers. Parsing rebuilds each list
 * from a JSON array and reads the rate with a decoded fallback, while writing passes all four
 * values on unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the string lists and the double value of a crash info from and to JSON.
 */
public final class CrashInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((CrashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((CrashInfo) jsonModel, json);
    }

    private static void parseFields(CrashInfo crashInfo, JSONObject json) {
        if (json != null) {
            // Each list is replaced by a new ArrayList before filling, so a missing or non-array
            // key leaves an empty list rather than null or the old contents.
            crashInfo.includeList = new ArrayList<>();
            JSONArray includeArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 173));
            if (includeArray != null) {
                for (int i = 0; i < includeArray.length(); i++) {
                    // The cast throws ClassCastException for an element that is not a string,
                    // including a JSON null, which opt returns as JSONObject.NULL. Elements keep
                    // their array order.
                    crashInfo.includeList.add((String) includeArray.opt(i));
                }
            }
            crashInfo.excludeList = new ArrayList<>();
            JSONArray excludeArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
            if (excludeArray != null) {
                for (int i = 0; i < excludeArray.length(); i++) {
                    crashInfo.excludeList.add((String) excludeArray.opt(i));
                }
            }
            crashInfo.filterList = new ArrayList<>();
            JSONArray filterArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 3));
            if (filterArray != null) {
                for (int i = 0; i < filterArray.length(); i++) {
                    crashInfo.filterList.add((String) filterArray.opt(i));
                }
            }
            // The default value is parsed from a decoded string
            crashInfo.sampleRate = json.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 225), new Double(NativeStringDecoder.decodeString(new byte[]{}, 5)).doubleValue());
        }
    }

    /**
     * Unlike the other converters, all four values are handed to putValue with no zero or empty
     * check, including empty lists and a 0.0 sample rate.
     */
    private static JSONObject toJsonObject(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 11), crashInfo.includeList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 94), crashInfo.excludeList);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 136), crashInfo.filterList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 198), crashInfo.sampleRate);
        return json;
    }
}
