/*
 * Converts a ConfigParams model to and from a JSON object, covering one int flag and five string
 * fields. parseJson and toJson only cast the model and hand off to the two private static helpers.
 * The helpers keep no state. Every JSON key comes from a decoder call made each time it is used.
 * Reading turns absent values into 0 or "", and writing leaves out 0 and empty strings. So a
 * default value makes a round trip as an absent key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.appconfig.ConfigParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ReportInfoParser2 implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model that is not a ConfigParams fails here with a ClassCastException before any field
        // is touched.
        parseReportInfo((ConfigParams) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toReportInfoJson((ConfigParams) jsonModel, json);
    }

    private static void parseReportInfo(ConfigParams configParams, JSONObject json) {
        // A null source returns at once, so every field of the model keeps whatever value it
        // already had.
        if (json == null) {
            return;
        }
        String enableFlagKey = StringDecoder.decodeAndDecrypt(new byte[0], 97);
        // optInt gives 0 when the key is absent or its value cannot be read as a number, so the
        // flag is always overwritten.
        int enableFlag = json.optInt(enableFlagKey);
        configParams.enableFlag = enableFlag;
        String sdkClassNameKey = NativeStringDecoder.decodeString(new byte[0], 42);
        String sdkClassName = json.optString(sdkClassNameKey);
        configParams.sdkClassName = sdkClassName;
        // optString yields the text "null" for a JSON null value, and this check turns that into
        // "". The same check after each string read means these fields never hold the literal
        // "null".
        if (JSONObject.NULL.toString().equals(configParams.sdkClassName)) {
            configParams.sdkClassName = "";
        }
        String versionClassNameKey = NativeStringDecoder.decodeString(new byte[0], 206);
        String versionClassName = json.optString(versionClassNameKey);
        configParams.versionClassName = versionClassName;
        if (JSONObject.NULL.toString().equals(configParams.versionClassName)) {
            configParams.versionClassName = "";
        }
        String factoryMethodNameKey = StringDecoder.decodeAndDecrypt(new byte[0], 176);
        String factoryMethodName = json.optString(factoryMethodNameKey);
        configParams.factoryMethodName = factoryMethodName;
        if (JSONObject.NULL.toString().equals(configParams.factoryMethodName)) {
            configParams.factoryMethodName = "";
        }
        String versionMethodNameKey = StringDecoder.decodeAndDecrypt(new byte[0], 168);
        String versionMethodName = json.optString(versionMethodNameKey);
        configParams.versionMethodName = versionMethodName;
        if (JSONObject.NULL.toString().equals(configParams.versionMethodName)) {
            configParams.versionMethodName = "";
        }
        String infoMethodNameKey = StringDecoder.decodeAndDecrypt(new byte[0], 163);
        String infoMethodName = json.optString(infoMethodNameKey);
        configParams.infoMethodName = infoMethodName;
        if (JSONObject.NULL.toString().equals(configParams.infoMethodName)) {
            configParams.infoMethodName = "";
        }
    }

    private static JSONObject toReportInfoJson(ConfigParams configParams, JSONObject json) {
        // With a null target a fresh object is built. Otherwise keys are added to the caller's
        // object, and that same instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        int enableFlag = configParams.enableFlag;
        // A zero flag is not written. For example, a source without the key parses to 0, and then
        // the key is left out again on output.
        if (enableFlag != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 180), enableFlag);
        }
        String sdkClassName = configParams.sdkClassName;
        // Null and empty strings are skipped, which matches the parser mapping a missing key to
        // "".
        if (sdkClassName != null && !sdkClassName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 168), configParams.sdkClassName);
        }
        String versionClassName = configParams.versionClassName;
        if (versionClassName != null && !versionClassName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 10), configParams.versionClassName);
        }
        String factoryMethodName = configParams.factoryMethodName;
        if (factoryMethodName != null && !factoryMethodName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 176), configParams.factoryMethodName);
        }
        String versionMethodName = configParams.versionMethodName;
        if (versionMethodName != null && !versionMethodName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 6), configParams.versionMethodName);
        }
        String infoMethodName = configParams.infoMethodName;
        if (infoMethodName != null && !infoMethodName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 84), configParams.infoMethodName);
        }
        return json;
    }
}
