/*
 * Converts a download progress record to and from a JSONObject, in both directions, through the
 * generic JsonConverter interface. The public methods cast the model and hand it to static
 * helpers. Reading fills five numeric fields from keys produced by string decoder calls. Writing
 * adds only the fields whose value is nonzero, into the given object or a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.impl.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadProgressInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel type, so this converter must
        // only be paired with ProgressInfo instances.
        parseFields((DownloadProgressHandler.ProgressInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((DownloadProgressHandler.ProgressInfo) model, json);
    }

    private static void parseFields(DownloadProgressHandler.ProgressInfo progressInfo, JSONObject json) {
        // A null source leaves every field of progressInfo untouched rather than resetting it.
        if (json == null) {
            return;
        }
        // Missing keys fall back to org.json defaults: NaN for the doubles and 0 for int and long,
        // so an absent status reads as 0.
        progressInfo.progress = json.optDouble(NativeStringDecoder.decodeString(new byte[0], 14));
        progressInfo.status = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 19));
        progressInfo.totalBytes = json.optLong(NativeStringDecoder.decodeString(new byte[0], 213));
        progressInfo.soFarBytes = json.optLong(NativeStringDecoder.decodeString(new byte[0], 140));
        progressInfo.downloadRate = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 245));
    }

    private static JSONObject toJson(DownloadProgressHandler.ProgressInfo progressInfo, JSONObject json) {
        // A caller-supplied object is filled in place and keeps the keys it already holds; a null
        // argument gets a new object, and either one is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are skipped, so a status of 0 is written as no key and reads back as 0
        // again. A NaN progress is not skipped, because NaN != 0.0 is true.
        if (progressInfo.progress != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 6), progressInfo.progress);
        }
        if (progressInfo.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 6), progressInfo.status);
        }
        if (progressInfo.totalBytes != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 120), progressInfo.totalBytes);
        }
        if (progressInfo.soFarBytes != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 199), progressInfo.soFarBytes);
        }
        if (progressInfo.downloadRate != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 252), progressInfo.downloadRate);
        }
        return json;
    }
}
