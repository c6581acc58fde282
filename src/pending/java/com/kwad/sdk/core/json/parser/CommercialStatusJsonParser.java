/*
 * Maps a CommercialStatusParams model to and from a JSONObject: one int status, five strings,
 * three longs for size and times, and two int error fields. parseJson and toJson cast the model
 * and delegate to static readers and writers that share no state. Reading takes each field with
 * the opt getters, so missing keys become 0 or an empty string. Writing skips any field that is 0,
 * null or empty, so a round trip keeps non-default values and drops the rest.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.events.CommercialStatusParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModels, JSONObject jsonObject) {
        readFields((CommercialStatusParams) jsonModels, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModels, JSONObject jsonObject) {
        return writeFields((CommercialStatusParams) jsonModels, jsonObject);
    }

    private static void readFields(CommercialStatusParams output, JSONObject jsonObject) {
        // With no source object, the model keeps whatever values it already holds.
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value can't be read as a number; a
        // numeric string such as "3" is coerced to 3.
        output.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 180));
        output.url = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 174));
        // A JSON null comes back from optString as the text "null". It is turned into an empty
        // string here and in each string field below.
        if (JSONObject.NULL.toString().equals(output.url)) {
            output.url = "";
        }
        output.title = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 124));
        if (JSONObject.NULL.toString().equals(output.title)) {
            output.title = "";
        }
        output.downloadId = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
        if (JSONObject.NULL.toString().equals(output.downloadId)) {
            output.downloadId = "";
        }
        output.desc = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 28));
        if (JSONObject.NULL.toString().equals(output.desc)) {
            output.desc = "";
        }
        output.ext = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
        if (JSONObject.NULL.toString().equals(output.ext)) {
            output.ext = "";
        }
        // optLong gives 0 for a missing key, and writeFields treats 0 as unset, so a real size of
        // 0 is also dropped on output.
        output.size = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
        output.downloadTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 123));
        output.startTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 213));
        output.errorCode = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 69));
        output.errorType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
    }

    private static JSONObject writeFields(CommercialStatusParams output, JSONObject jsonObject) {
        // A null target is replaced by a fresh object; the filled object is returned either way.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero stands for "no value" in every numeric check here. For example, status 0 with
        // errorCode 5 writes only the error code among the int fields.
        if (output.status != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 87), output.status);
        }
        if (output.url != null && !output.url.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 131), output.url);
        }
        if (output.title != null && !output.title.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 65), output.title);
        }
        if (output.downloadId != null && !output.downloadId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 174), output.downloadId);
        }
        if (output.desc != null && !output.desc.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 75), output.desc);
        }
        if (output.ext != null && !output.ext.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 207), output.ext);
        }
        if (output.size != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), output.size);
        }
        if (output.downloadTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), output.downloadTime);
        }
        if (output.startTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 181), output.startTime);
        }
        if (output.errorCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 164), output.errorCode);
        }
        if (output.errorType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 16), output.errorType);
        }
        return jsonObject;
    }
}
