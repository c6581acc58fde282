/*
 * Converts an ApkDownloadInfo to and from a JSONObject: the two JsonConverter methods cast the
 * generic model and hand it to a private static reader or writer. Reading copies six string
 * fields, two ints and one boolean, and turns a JSON null into the empty string. Writing emits a
 * field only when it holds a non-default value, so a default that is written out reads back as the
 * same default. Every key is produced by a StringDecoder or NativeStringDecoder call at the point
 * of use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppPackageInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for any other model type; fields are assigned onto
        // the object passed in and nothing new is created.
        parseFields((ApkDownloadInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((ApkDownloadInfo) jsonModel, jsonObject);
    }

    /**
     * A null JSONObject leaves every field as it was; otherwise every field is overwritten, and a
     * missing key gives "" for a string, 0 for an int and false for the boolean.
     */
    private static void parseFields(ApkDownloadInfo apkDownloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        apkDownloadInfo.packageName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 138));
        // optString returns the text "null" for a JSON null value, so that text is mapped back to
        // ""; a real string "null" in the input also ends up as "".
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.packageName)) {
            apkDownloadInfo.packageName = "";
        }
        apkDownloadInfo.fileMd5 = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 51));
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.fileMd5)) {
            apkDownloadInfo.fileMd5 = "";
        }
        apkDownloadInfo.fileName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 67));
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.fileName)) {
            apkDownloadInfo.fileName = "";
        }
        apkDownloadInfo.packageUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 127));
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.packageUrl)) {
            apkDownloadInfo.packageUrl = "";
        }
        apkDownloadInfo.version = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 22));
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.version)) {
            apkDownloadInfo.version = "";
        }
        apkDownloadInfo.appId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 246));
        if (JSONObject.NULL.toString().equals(apkDownloadInfo.appId)) {
            apkDownloadInfo.appId = "";
        }
        // optInt gives 0 for a missing or non-numeric value, which is the same value buildJson
        // treats as absent.
        apkDownloadInfo.loadType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 79));
        apkDownloadInfo.packageType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 173));
        apkDownloadInfo.installable = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 75));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it; keys
     * already present that are not written here stay in place.
     */
    private static JSONObject buildJson(ApkDownloadInfo apkDownloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are skipped, so a packageName of "" adds no key and parses back
        // as "".
        if (apkDownloadInfo.packageName != null && !apkDownloadInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 231), apkDownloadInfo.packageName);
        }
        if (apkDownloadInfo.fileMd5 != null && !apkDownloadInfo.fileMd5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 181), apkDownloadInfo.fileMd5);
        }
        if (apkDownloadInfo.fileName != null && !apkDownloadInfo.fileName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 191), apkDownloadInfo.fileName);
        }
        if (apkDownloadInfo.packageUrl != null && !apkDownloadInfo.packageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 32), apkDownloadInfo.packageUrl);
        }
        if (apkDownloadInfo.version != null && !apkDownloadInfo.version.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 135), apkDownloadInfo.version);
        }
        if (apkDownloadInfo.appId != null && !apkDownloadInfo.appId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 22), apkDownloadInfo.appId);
        }
        // Zero is skipped: a loadType of 0 writes nothing, and optInt on the missing key returns 0
        // again.
        if (apkDownloadInfo.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 120), apkDownloadInfo.loadType);
        }
        if (apkDownloadInfo.packageType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 197), apkDownloadInfo.packageType);
        }
        // Only true is written; false is left out and reads back as false through optBoolean.
        if (apkDownloadInfo.installable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 159), apkDownloadInfo.installable);
        }
        return jSONObject;
    }
}
