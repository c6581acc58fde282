/*
 * Copies the three text fields of an AnrReason (tag, short message and long message) between the
 * model and a JSONObject. parseJson and toJson only cast the model and hand it to private static
 * helpers. Reading fills the fields from the object. Writing adds only non-empty strings, so null
 * or empty fields are left out and come back as empty strings on the next read.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AnrReasonJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModels, JSONObject jsonObject) {
        // The cast throws ClassCastException if a model of any other type is passed in.
        readFields((AnrReason) jsonModels, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModels, JSONObject jsonObject) {
        return writeFields((AnrReason) jsonModels, jsonObject);
    }

    private static void readFields(AnrReason output, JSONObject jsonObject) {
        // A null source leaves the model's current field values untouched rather than clearing
        // them.
        if (jsonObject == null) {
            return;
        }
        output.mTag = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 246));
        // optString gives an empty string for a missing key but the text "null" for a JSON null
        // value, so that text is mapped to an empty string; a real string value "null" is cleared
        // the same way.
        if (JSONObject.NULL.toString().equals(output.mTag)) {
            output.mTag = "";
        }
        output.mShortMsg = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 102));
        if (JSONObject.NULL.toString().equals(output.mShortMsg)) {
            output.mShortMsg = "";
        }
        output.mLongMsg = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
        if (JSONObject.NULL.toString().equals(output.mLongMsg)) {
            output.mLongMsg = "";
        }
    }

    private static JSONObject writeFields(AnrReason output, JSONObject jsonObject) {
        // A null target is replaced by a new object; whichever object was filled is the one
        // returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (output.mTag != null && !output.mTag.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 108), output.mTag);
        }
        if (output.mShortMsg != null && !output.mShortMsg.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 17), output.mShortMsg);
        }
        if (output.mLongMsg != null && !output.mLongMsg.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 109), output.mLongMsg);
        }
        return jsonObject;
    }
}
