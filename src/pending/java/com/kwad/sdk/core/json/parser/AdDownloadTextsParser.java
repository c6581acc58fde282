/*
 * Converts AdMatrixInfo.DownloadTexts, a model with three text fields, to and from org.json
 * objects through JsonConverter. The public methods cast the model and delegate to private static
 * helpers, so a model of another type throws ClassCastException. Reading stores JSON null values
 * and missing keys as empty strings. Writing leaves out null or empty fields, and it fills either
 * the caller's object or a new one when the caller passes null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDownloadTextsParser implements JsonConverter {
    @Override
    public final void fillFromJson(JsonModel model, JSONObject json) {
        fillFromJson((AdMatrixInfo.DownloadTexts) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.DownloadTexts) model, json);
    }

    private static void fillFromJson(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null source leaves all three fields untouched.
        if (json != null) {
            // A missing key already yields an empty string from optString, so after the null check
            // below every field read here is non-null.
            downloadTexts.adActionDescription = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 116));
            // optString returns "null" for a JSON null; such values are stored as empty strings
            String empty = "";
            if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
                downloadTexts.adActionDescription = empty;
            }
            downloadTexts.installAppLabel = json.optString(NativeStringDecoder.decodeString(new byte[0], 76));
            if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
                downloadTexts.installAppLabel = empty;
            }
            downloadTexts.openAppLabel = json.optString(NativeStringDecoder.decodeString(new byte[0], 249));
            if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
                downloadTexts.openAppLabel = empty;
            }
        }
    }

    private static JSONObject toJson(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null target gets a new object; otherwise the caller's object is filled and that same
        // instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String adActionDescription = downloadTexts.adActionDescription;
        // Null and empty values are skipped, so a model whose fields are all empty adds no keys at
        // all, giving {} for a new object.
        if (!(adActionDescription == null || adActionDescription.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 54), downloadTexts.adActionDescription);
        }
        String installAppLabel = downloadTexts.installAppLabel;
        if (!(installAppLabel == null || installAppLabel.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 50), downloadTexts.installAppLabel);
        }
        String openAppLabel = downloadTexts.openAppLabel;
        if (!(openAppLabel == null || openAppLabel.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 161), downloadTexts.openAppLabel);
        }
        return json;
    }
}
