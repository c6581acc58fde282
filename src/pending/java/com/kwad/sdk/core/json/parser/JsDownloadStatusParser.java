/*
 * Converts an AppDownloadHandler.JsDownloadStatus between the model and a JSONObject: a status,
 * progress, two byte counts and a flag. The public JsonConverter methods cast the generic model
 * and delegate to private static helpers. Parsing reads all five fields with zero as the fallback.
 * Serialising omits any field that is zero, so a zero value and an absent key cannot be told apart
 * once written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsDownloadStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException when the model is not a JsDownloadStatus.
        parseJson((AppDownloadHandler.JsDownloadStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AppDownloadHandler.JsDownloadStatus) jsonModel, jSONObject);
    }

    /**
     * A null source returns early and leaves the current field values in place.
     */
    private static void parseJson(AppDownloadHandler.JsDownloadStatus jsDownloadStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsDownloadStatus.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 213));
        jsDownloadStatus.progress = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 173));
        // The byte counts use optLong, so sizes beyond the int range are kept intact, such as a
        // total of 3,000,000,000 bytes.
        jsDownloadStatus.soFarBytes = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 217));
        jsDownloadStatus.totalBytes = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 89));
        jsDownloadStatus.statusFlag = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 68));
    }

    private static JSONObject toJson(AppDownloadHandler.JsDownloadStatus jsDownloadStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 writes nothing, and a later parse of the missing key yields 0 again. A
        // status of 2 writes the key.
        if (jsDownloadStatus.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 3), jsDownloadStatus.status);
        }
        if (jsDownloadStatus.progress != 0) {
            // A progress of 0 is dropped like the other zero fields, so a download that has just
            // started carries no progress key.
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 2), jsDownloadStatus.progress);
        }
        if (jsDownloadStatus.soFarBytes != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 243), jsDownloadStatus.soFarBytes);
        }
        if (jsDownloadStatus.totalBytes != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 220), jsDownloadStatus.totalBytes);
        }
        if (jsDownloadStatus.statusFlag != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 25), jsDownloadStatus.statusFlag);
        }
        return jSONObject;
    }
}
