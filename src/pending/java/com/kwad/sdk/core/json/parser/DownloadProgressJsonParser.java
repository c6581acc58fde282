/*
 * Converts a DownloadProgress model to and from a JSONObject. The model has two double fields
 * (progress and speed), an int status and two long byte counts. Both interface methods cast the
 * model and pass it to a private static reader or writer. The writer emits only fields whose value
 * is not zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgress;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadProgressJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModels, JSONObject jsonObject) {
        readFields((DownloadProgress) jsonModels, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModels, JSONObject jsonObject) {
        return writeFields((DownloadProgress) jsonModels, jsonObject);
    }

    private static void readFields(DownloadProgress output, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, for a missing or non-numeric key. NaN compares unequal to
        // 0.0, so the zero checks in writeFields do not filter it out.
        output.progress = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 38));
        output.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 0));
        // A missing byte count reads as 0, which the writer then omits.
        output.totalBytes = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 74));
        output.soFarBytes = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
        output.speed = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 159));
    }

    private static JSONObject writeFields(DownloadProgress output, JSONObject jsonObject) {
        // A null target is replaced by a new object, which is filled and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // This is an exact comparison with 0.0, so any non-zero value, even 0.001, is written.
        if (output.progress != 0.0d) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 180), output.progress);
        }
        if (output.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 228), output.status);
        }
        if (output.totalBytes != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 12), output.totalBytes);
        }
        if (output.soFarBytes != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 40), output.soFarBytes);
        }
        if (output.speed != 0.0d) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 128), output.speed);
        }
        return jsonObject;
    }
}
