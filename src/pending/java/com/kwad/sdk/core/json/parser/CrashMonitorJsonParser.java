/*
 * Reads and writes a MonitorConfig: four string lists, a list of CrashMonitorItem entries, two int
 * settings, a double ratio and an int flags field. Parsing rebuilds every list and lets each
 * block-config entry parse itself through CrashMonitorItem.parseJson. It reads the three numeric
 * settings with fallbacks parsed from decoded strings. Writing always outputs the lists and those
 * three settings, and adds switchFlags only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorItem;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashMonitorJsonParser implements JsonConverter {
    private static void parseFields(MonitorConfig monitorConfig, JSONObject jsonObject) {
        JSONObject json = jsonObject;
        // A null object changes nothing, so the config keeps whatever it held before.
        if (json != null) {
            // Each list is replaced by a new empty one before it is filled. A missing or non-array
            // key therefore gives an empty list, and earlier contents are discarded.
            monitorConfig.whiteList = new ArrayList();
            JSONArray whiteListArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 145));
            if (whiteListArray != null) {
                for (int i = 0; i < whiteListArray.length(); i++) {
                    // Elements are cast straight to String. Any element that is not a string,
                    // including a JSON null, throws ClassCastException and stops the parse partway
                    // through.
                    monitorConfig.whiteList.add((String) whiteListArray.opt(i));
                }
            }
            monitorConfig.blackList = new ArrayList();
            JSONArray blackListArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 69));
            if (blackListArray != null) {
                for (int i = 0; i < blackListArray.length(); i++) {
                    monitorConfig.blackList.add((String) blackListArray.opt(i));
                }
            }
            monitorConfig.activityList = new ArrayList();
            JSONArray activityListArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 26));
            if (activityListArray != null) {
                for (int i = 0; i < activityListArray.length(); i++) {
                    monitorConfig.activityList.add((String) activityListArray.opt(i));
                }
            }
            monitorConfig.keywordList = new ArrayList();
            JSONArray keywordListArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 236));
            if (keywordListArray != null) {
                for (int i = 0; i < keywordListArray.length(); i++) {
                    monitorConfig.keywordList.add((String) keywordListArray.opt(i));
                }
            }
            monitorConfig.blockConfigs = new ArrayList();
            JSONArray blockConfigArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 120));
            if (blockConfigArray != null) {
                for (int i = 0; i < blockConfigArray.length(); i++) {
                    // Each element gets its own new CrashMonitorItem, which parses itself.
                    // optJSONObject returns null for an element that is not an object, and that
                    // null is passed on as is.
                    CrashMonitorItem crashMonitorItem = new CrashMonitorItem();
                    crashMonitorItem.parseJson(blockConfigArray.optJSONObject(i));
                    monitorConfig.blockConfigs.add(crashMonitorItem);
                }
            }
            // The fallback is built by parsing a decoded string with new Integer, and it is
            // evaluated before optInt runs. So it must be valid integer text, or
            // NumberFormatException is thrown even when the key is present.
            monitorConfig.blockThreshold = json.optInt(NativeStringDecoder.decodeString(new byte[0], 110), new Integer(NativeStringDecoder.decodeString(new byte[0], 105)).intValue());
            monitorConfig.blockTimeout = json.optInt(NativeStringDecoder.decodeString(new byte[0], 173), new Integer(NativeStringDecoder.decodeString(new byte[0], 180)).intValue());
            // The ratio works the same way with a Double fallback. optDouble also uses the
            // fallback when the stored value is not numeric.
            monitorConfig.ratio = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 51), new Double(StringDecoder.decodeAndDecrypt(new byte[0], 77)).doubleValue());
            // switchFlags has no explicit fallback and becomes 0 when missing, the value that
            // buildJson leaves out.
            monitorConfig.switchFlags = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 86));
        }
    }

    private static JSONObject buildJson(MonitorConfig monitorConfig, JSONObject jsonObject) {
        // Writes into the supplied object and returns it, creating a new one only for null.
        JSONObject json = jsonObject == null ? new JSONObject() : jsonObject;
        // The lists and the three numeric settings are written on every call, even when empty or
        // zero, unlike switchFlags below.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 214), monitorConfig.whiteList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 185), monitorConfig.blackList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 37), monitorConfig.activityList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 116), monitorConfig.keywordList);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 139), monitorConfig.blockConfigs);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 13), monitorConfig.blockThreshold);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 230), monitorConfig.blockTimeout);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 90), monitorConfig.ratio);
        if (monitorConfig.switchFlags != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 52), monitorConfig.switchFlags);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((MonitorConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((MonitorConfig) jsonModel, jsonObject);
    }
}
