/*
 * Maps a DownloadParams model to and from a JSONObject, field by field, under keys produced at run
 * time by the two string decoders. The JsonConverter entry points cast the model and delegate to
 * two private static helpers. Reading replaces absent or JSON-null strings with "" and missing
 * numbers and flags with 0 or false. Writing leaves out empty strings, zero numbers and false
 * flags, so reading a written object restores those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadParamsJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillParams((DownloadParams)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return paramsToJson((DownloadParams)jsonModel, json);
    }

    /**
     * Overwrites every listed field of the target, so any value set before this call is replaced
     * even when its key is missing from the JSON.
     */
    private static void fillParams(DownloadParams downloadParams, JSONObject json) {
        // A null JSON leaves the target unchanged, keeping whatever values it already held.
        if (json == null) {
            return;
        }
        // optString yields "" for a missing key, but for an explicit JSON null it yields the text
        // "null". The equality check that follows turns that text back into "". A real string
        // value of "null" is cleared the same way.
        downloadParams.mDownloadid = json.optString(StringDecoder.decode(new byte[]{}, 184));
        if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
            downloadParams.mDownloadid = "";
        }
        downloadParams.mAppName = json.optString(StringDecoder.decode(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
            downloadParams.mAppName = "";
        }
        downloadParams.mPkgname = json.optString(NativeStringDecoder.decode(new byte[]{}, 123));
        if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
            downloadParams.mPkgname = "";
        }
        downloadParams.mVersion = json.optString(StringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
            downloadParams.mVersion = "";
        }
        downloadParams.mVersionCode = json.optString(StringDecoder.decode(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
            downloadParams.mVersionCode = "";
        }
        // optLong and optInt return 0 for a missing key and do no null check, so absence and an
        // explicit 0 cannot be told apart.
        downloadParams.mAppSize = json.optLong(NativeStringDecoder.decode(new byte[]{}, 92));
        downloadParams.mFileMd5 = json.optString(NativeStringDecoder.decode(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
            downloadParams.mFileMd5 = "";
        }
        downloadParams.mFileUrl = json.optString(StringDecoder.decode(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
            downloadParams.mFileUrl = "";
        }
        downloadParams.mAppIcon = json.optString(StringDecoder.decode(new byte[]{}, 229));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
            downloadParams.mAppIcon = "";
        }
        downloadParams.mShortDesc = json.optString(StringDecoder.decode(new byte[]{}, 241));
        if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
            downloadParams.mShortDesc = "";
        }
        downloadParams.mTaskId = json.optInt(NativeStringDecoder.decode(new byte[]{}, 110));
        downloadParams.filePath = json.optString(NativeStringDecoder.decode(new byte[]{}, 86));
        if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
            downloadParams.filePath = "";
        }
        // optBoolean defaults to false, matching the writer, which only emits these flags when
        // they are true.
        downloadParams.requestInstallPermission = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 202));
        downloadParams.downloadEnablePause = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 60));
        downloadParams.downloadPlace = json.optInt(NativeStringDecoder.decode(new byte[]{}, 102));
    }

    /**
     * Writes into the caller's object when one is given, so keys already in it remain, and returns
     * that same object.
     */
    private static JSONObject paramsToJson(DownloadParams downloadParams, JSONObject json) {
        // A null target gets a fresh JSONObject, so the result is never null.
        if (json == null) {
            json = new JSONObject();
        }
        // Strings that are null or "" are skipped rather than written as empty values. For
        // example, mAppName "" produces no key, and reading back sets it to "" again.
        if (downloadParams.mDownloadid != null && !downloadParams.mDownloadid.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 157), downloadParams.mDownloadid);
        }
        if (downloadParams.mAppName != null && !downloadParams.mAppName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), downloadParams.mAppName);
        }
        if (downloadParams.mPkgname != null && !downloadParams.mPkgname.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 68), downloadParams.mPkgname);
        }
        if (downloadParams.mVersion != null && !downloadParams.mVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 25), downloadParams.mVersion);
        }
        if (downloadParams.mVersionCode != null && !downloadParams.mVersionCode.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), downloadParams.mVersionCode);
        }
        // Zero is treated as unset. An app size of 0 is omitted, and a later read of the missing
        // key yields 0, so the value round-trips.
        if (downloadParams.mAppSize != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), downloadParams.mAppSize);
        }
        if (downloadParams.mFileMd5 != null && !downloadParams.mFileMd5.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 232), downloadParams.mFileMd5);
        }
        if (downloadParams.mFileUrl != null && !downloadParams.mFileUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 110), downloadParams.mFileUrl);
        }
        if (downloadParams.mAppIcon != null && !downloadParams.mAppIcon.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 26), downloadParams.mAppIcon);
        }
        if (downloadParams.mShortDesc != null && !downloadParams.mShortDesc.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), downloadParams.mShortDesc);
        }
        if (downloadParams.mTaskId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 117), downloadParams.mTaskId);
        }
        if (downloadParams.filePath != null && !downloadParams.filePath.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 40), downloadParams.filePath);
        }
        // Only true is written. A false flag adds no key.
        if (downloadParams.requestInstallPermission) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 12), downloadParams.requestInstallPermission);
        }
        if (downloadParams.downloadEnablePause) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 216), downloadParams.downloadEnablePause);
        }
        if (downloadParams.downloadPlace != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 140), downloadParams.downloadPlace);
        }
        // Holds only the non-default fields. A DownloadParams with every field at its default
        // returns the target unchanged, or an empty object if none was given.
        return json;
    }
}
