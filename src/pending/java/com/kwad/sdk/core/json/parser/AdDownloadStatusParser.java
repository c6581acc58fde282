/*
 * Converts DownloadStatus models, which hold an integer status and an integer progress, to and
 * from org.json objects through JsonConverter. The public methods cast the model and delegate to
 * private static helpers, so a model of another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.bridge.model.DownloadStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDownloadStatusParser implements JsonConverter {
    @Override
    public final void fillFromJson(JsonModel model, JSONObject json) {
        fillFromJson((DownloadStatus) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((DownloadStatus) model, json);
    }

    private static void fillFromJson(DownloadStatus downloadStatus, JSONObject json) {
        if (json != null) {
            // optInt returns 0 for a missing key or a non-numeric value, and it truncates a double
            // such as 42.7 to 42.
            downloadStatus.status = json.optInt(NativeStringDecoder.decodeString(new byte[0], 94));
            downloadStatus.progress = json.optInt(NativeStringDecoder.decodeString(new byte[0], 233));
        }
    }

    private static JSONObject toJson(DownloadStatus downloadStatus, JSONObject json) {
        // A null target gets a new object; otherwise the caller's object is filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        int status = downloadStatus.status;
        // Zero counts as unset for both fields, so a status or progress of 0 never appears in the
        // output.
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 235), status);
        }
        int progress = downloadStatus.progress;
        if (progress != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 74), progress);
        }
        return json;
    }
}
