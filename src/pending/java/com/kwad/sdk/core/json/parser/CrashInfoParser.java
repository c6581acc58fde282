/*
 * Converts a CrashInfo between its fields and a JSONObject: two integers (error code and SDK type)
 * and seven strings covering message, stack trace, thread, process, version, package and device
 * model. parseJson and toJson cast the generic model to CrashInfo, so passing any other JsonModel
 * throws ClassCastException. Reading and writing agree on their defaults: missing keys read as 0
 * or an empty string, and the writer skips 0, null and empty values.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CrashInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((CrashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CrashInfo) jsonModel, json);
    }

    /**
     * Returns without touching any field when json is null, so the model keeps whatever values it
     * already had.
     */
    private static void parseFields(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        crashInfo.errorCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 242));
        // optString returns an empty string for a missing key but the text "null" for an explicit
        // JSON null, and the following check maps that text back to empty. A genuine string "null"
        // is also turned into empty.
        crashInfo.errorMsg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 158));
        if (JSONObject.NULL.toString().equals(crashInfo.errorMsg)) {
            crashInfo.errorMsg = "";
        }
        crashInfo.stackTrace = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
        if (JSONObject.NULL.toString().equals(crashInfo.stackTrace)) {
            crashInfo.stackTrace = "";
        }
        // sdkType is read as an int, and a missing or non-numeric value reads as 0.
        crashInfo.sdkType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 102));
        crashInfo.threadName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(crashInfo.threadName)) {
            crashInfo.threadName = "";
        }
        crashInfo.processName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(crashInfo.processName)) {
            crashInfo.processName = "";
        }
        crashInfo.version = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(crashInfo.version)) {
            crashInfo.version = "";
        }
        crashInfo.packageName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(crashInfo.packageName)) {
            crashInfo.packageName = "";
        }
        crashInfo.deviceModel = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(crashInfo.deviceModel)) {
            crashInfo.deviceModel = "";
        }
    }

    /**
     * Fills the given object, or a fresh one when json is null, and returns it, so the result is
     * never null.
     */
    private static JSONObject writeFields(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int errorCode = crashInfo.errorCode;
        // Zero error codes are left out. For example, errorCode 0 with sdkType 3 writes only the
        // SDK type key, and reading that back restores errorCode as 0.
        if (errorCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 139), errorCode);
        }
        String errorMsg = crashInfo.errorMsg;
        // Strings are written only when non-null and non-empty, so a null field and an empty one
        // both come back as empty after a round trip.
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 243), crashInfo.errorMsg);
        }
        String stackTrace = crashInfo.stackTrace;
        if (stackTrace != null && !stackTrace.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 235), crashInfo.stackTrace);
        }
        int sdkType = crashInfo.sdkType;
        if (sdkType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 255), sdkType);
        }
        String threadName = crashInfo.threadName;
        if (threadName != null && !threadName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 215), crashInfo.threadName);
        }
        String processName = crashInfo.processName;
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 73), crashInfo.processName);
        }
        String version = crashInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 103), crashInfo.version);
        }
        String packageName = crashInfo.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 194), crashInfo.packageName);
        }
        String deviceModel = crashInfo.deviceModel;
        if (deviceModel != null && !deviceModel.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 227), crashInfo.deviceModel);
        }
        return json;
    }
}
