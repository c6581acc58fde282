package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.appconfig.SdkInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SdkVersionParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model of another type fails this cast with ClassCastException.
        parseSdkVersionInfo((SdkInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toSdkVersionInfoJson((SdkInfo) jsonModel, json);
    }

    private static void parseSdkVersionInfo(SdkInfo sdkInfo, JSONObject json) {
        // A null source leaves the model unchanged.
        if (json == null) {
            return;
        }
        String classFoundKey = NativeStringDecoder.decodeString(new byte[0], 13);
        // optInt yields 0 when the key is missing or not numeric.
        int classFound = json.optInt(classFoundKey);
        sdkInfo.classFound = classFound;
        String sdkVersionKey = StringDecoder.decodeAndDecrypt(new byte[0], 210);
        String sdkVersion = json.optString(sdkVersionKey);
        sdkInfo.sdkVersion = sdkVersion;
        // Both string fields swap the text "null", which optString returns for a JSON null, for
        // "".
        if (JSONObject.NULL.toString().equals(sdkInfo.sdkVersion)) {
            sdkInfo.sdkVersion = "";
        }
        String extraInfoKey = NativeStringDecoder.decodeString(new byte[0], 195);
        String extraInfo = json.optString(extraInfoKey);
        sdkInfo.extraInfo = extraInfo;
        if (JSONObject.NULL.toString().equals(sdkInfo.extraInfo)) {
            sdkInfo.extraInfo = "";
        }
    }

    private static JSONObject toSdkVersionInfoJson(SdkInfo sdkInfo, JSONObject json) {
        // A null target is replaced by a new object; otherwise the caller's object is filled in
        // and returned.
        if (json == null) {
            json = new JSONObject();
        }
        int classFound = sdkInfo.classFound;
        // A zero value is not written, so a parsed-then-written object without this key still
        // lacks it.
        if (classFound != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 106), classFound);
        }
        String sdkVersion = sdkInfo.sdkVersion;
        // Null and empty strings are skipped to match what the parser produces for missing keys.
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 237), sdkInfo.sdkVersion);
        }
        String extraInfo = sdkInfo.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 83), sdkInfo.extraInfo);
        }
        return json;
    }
}
