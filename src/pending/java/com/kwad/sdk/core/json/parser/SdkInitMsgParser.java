package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SdkInitMsgParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not an SDKInitMsg.
        parseSdkInitMsg((SDKInitMsg) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toSdkInitMsgJson((SDKInitMsg) jsonModel, json);
    }

    private static void parseSdkInitMsg(SDKInitMsg msg, JSONObject json) {
        // A null source returns without changing any field.
        if (json == null) {
            return;
        }
        String launchIntervalKey = StringDecoder.decodeAndDecrypt(new byte[0], 172);
        // optLong gives 0 for an absent or unreadable value, so both timing fields are always
        // overwritten.
        long launchIntervalTime = json.optLong(launchIntervalKey);
        msg.launchIntervalTime = launchIntervalTime;
        String totalDurationKey = StringDecoder.decodeAndDecrypt(new byte[0], 244);
        long totalDurationTime = json.optLong(totalDurationKey);
        msg.totalDurationTime = totalDurationTime;
        String initStatusKey = StringDecoder.decodeAndDecrypt(new byte[0], 198);
        // the default status is itself stored as an encoded numeric string
        int initStatus = json.optInt(initStatusKey, new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 229)).intValue());
        // Unlike the other ints, a missing status takes the decoded default instead of 0. If the
        // decoded text is not an integer, new Integer throws NumberFormatException, and parsing
        // stops with the fields below left unchanged.
        msg.initStatus = initStatus;
        String errorReasonKey = NativeStringDecoder.decodeString(new byte[0], 131);
        String errorReason = json.optString(errorReasonKey);
        msg.errorReason = errorReason;
        // A JSON null read through optString becomes the text "null"; this replaces it with "".
        if (JSONObject.NULL.toString().equals(msg.errorReason)) {
            msg.errorReason = "";
        }
        String initCountKey = NativeStringDecoder.decodeString(new byte[0], 93);
        // The remaining ints use optInt's default of 0 when their key is missing.
        int initCount = json.optInt(initCountKey);
        msg.initCount = initCount;
        String initProcessKey = StringDecoder.decodeAndDecrypt(new byte[0], 43);
        int initProcess = json.optInt(initProcessKey);
        msg.initProcess = initProcess;
        String initThreadKey = StringDecoder.decodeAndDecrypt(new byte[0], 10);
        int initThread = json.optInt(initThreadKey);
        msg.initThread = initThread;
        String intDynamicSdkKey = NativeStringDecoder.decodeString(new byte[0], 91);
        int intDynamicSdk = json.optInt(intDynamicSdkKey);
        msg.intDynamicSDK = intDynamicSdk;
        String intBuildNumberKey = StringDecoder.decodeAndDecrypt(new byte[0], 12);
        int intBuildNumber = json.optInt(intBuildNumberKey);
        msg.intBuildNumber = intBuildNumber;
    }

    private static JSONObject toSdkInitMsgJson(SDKInitMsg msg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long launchIntervalTime = msg.launchIntervalTime;
        // Zero timings are left out, so an absent key read as 0 stays absent on output.
        if (launchIntervalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 26), launchIntervalTime);
        }
        long totalDurationTime = msg.totalDurationTime;
        if (totalDurationTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 251), totalDurationTime);
        }
        int initStatus = msg.initStatus;
        // The status is written with no zero check. For example, a parsed status of 0 still
        // appears in the output, while a zero initCount does not.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 175), initStatus);
        String errorReason = msg.errorReason;
        // Null and empty error text are both skipped.
        if (errorReason != null && !errorReason.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 79), msg.errorReason);
        }
        int initCount = msg.initCount;
        if (initCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 48), initCount);
        }
        int initProcess = msg.initProcess;
        if (initProcess != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 127), initProcess);
        }
        int initThread = msg.initThread;
        if (initThread != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 82), initThread);
        }
        int intDynamicSdk = msg.intDynamicSDK;
        if (intDynamicSdk != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 3), intDynamicSdk);
        }
        int intBuildNumber = msg.intBuildNumber;
        if (intBuildNumber != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 14), intBuildNumber);
        }
        // The returned object is the caller's own instance when a non-null one was passed in.
        return json;
    }
}
