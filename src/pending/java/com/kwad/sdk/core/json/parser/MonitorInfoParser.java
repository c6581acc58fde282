/*
 * Maps a CrashMonitorItem, a set of seven string fields identifying the app, SDK, device, OS and
 * process, to and from a JSONObject. The public methods cast the model and call a static reader or
 * writer, and both treat an empty string as the unset value. Keys are fetched from the string
 * decoder helpers on each call rather than stored.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MonitorInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast makes a JsonModel of another class fail with ClassCastException before any
        // field is read.
        parseFields((CrashMonitorItem) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CrashMonitorItem) jsonModel, json);
    }

    /**
     * A null json leaves every field as it was. Otherwise all seven fields are overwritten, each
     * with an empty string if its key is absent.
     */
    private static void parseFields(CrashMonitorItem crashMonitorItem, JSONObject json) {
        if (json == null) {
            return;
        }
        crashMonitorItem.appId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
        // optString renders a JSON null as the text "null", and comparing with the string form of
        // JSONObject.NULL catches that and stores empty instead.
        if (JSONObject.NULL.toString().equals(crashMonitorItem.appId)) {
            crashMonitorItem.appId = "";
        }
        crashMonitorItem.appName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 222));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.appName)) {
            crashMonitorItem.appName = "";
        }
        crashMonitorItem.appVersion = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.appVersion)) {
            crashMonitorItem.appVersion = "";
        }
        crashMonitorItem.sdkVersion = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.sdkVersion)) {
            crashMonitorItem.sdkVersion = "";
        }
        crashMonitorItem.deviceId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.deviceId)) {
            crashMonitorItem.deviceId = "";
        }
        crashMonitorItem.osVersion = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.osVersion)) {
            crashMonitorItem.osVersion = "";
        }
        crashMonitorItem.processName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
        if (JSONObject.NULL.toString().equals(crashMonitorItem.processName)) {
            crashMonitorItem.processName = "";
        }
    }

    /**
     * Writes into the caller's object when one is given, so these fields can be merged into an
     * existing payload; otherwise it starts from a new JSONObject.
     */
    private static JSONObject writeFields(CrashMonitorItem crashMonitorItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String appId = crashMonitorItem.appId;
        // Each field is added only if non-null and non-empty. For example, an item with only appId
        // and osVersion set yields an object with just those two keys.
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 214), crashMonitorItem.appId);
        }
        String appName = crashMonitorItem.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 106), crashMonitorItem.appName);
        }
        String appVersion = crashMonitorItem.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 89), crashMonitorItem.appVersion);
        }
        String sdkVersion = crashMonitorItem.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 225), crashMonitorItem.sdkVersion);
        }
        String deviceId = crashMonitorItem.deviceId;
        if (deviceId != null && !deviceId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 216), crashMonitorItem.deviceId);
        }
        String osVersion = crashMonitorItem.osVersion;
        if (osVersion != null && !osVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 16), crashMonitorItem.osVersion);
        }
        String processName = crashMonitorItem.processName;
        // Skipped fields leave no placeholder, so a fully blank item returns the input object
        // unchanged.
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 76), crashMonitorItem.processName);
        }
        return json;
    }
}
