/*
 * Converts a crash backtrace frame (BackTraceElement) to and from a JSONObject. The two
 * JsonConverter entry points cast the generic model and pass it to a static parser or builder.
 * Each field is read or written under a key that a decoder call produces. Parsing falls back to
 * org.json defaults for missing keys, and building leaves out fields that still hold those
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BackTraceElementJsonAdapter implements JsonConverter {

    /**
     * The model must be a BackTraceElement; any other JsonModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseElement((BackTraceElement) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildElementJson((BackTraceElement) model, json);
    }

    /**
     * A null json leaves obj unchanged. Missing keys give optString's empty string, 0 from optLong
     * and optInt, and false from optBoolean.
     */
    private static void parseElement(BackTraceElement obj, JSONObject json) {
        if (json == null) {
            return;
        }
        obj.mLine = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 1));
        // optString reports a JSON null as the text "null". This maps it, and a literal "null"
        // string, to empty so that callers see the same value as for a missing key. The same guard
        // follows each string field.
        if (JSONObject.NULL.toString().equals(obj.mLine)) {
            obj.mLine = "";
        }
        obj.mMethodName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(obj.mMethodName)) {
            obj.mMethodName = "";
        }
        obj.mFileName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(obj.mFileName)) {
            obj.mFileName = "";
        }
        obj.mLineNumber = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
        obj.mIndex = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
        obj.mNeedClustering = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
    }

    /**
     * Fills the caller's object when one is given, otherwise a new one, and returns that same
     * object.
     */
    private static JSONObject buildElementJson(BackTraceElement obj, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty strings, zero numbers and false are skipped, so the output holds only
        // values that differ from what parsing a missing key yields.
        if (obj.mLine != null && !obj.mLine.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 84), obj.mLine);
        }
        if (obj.mMethodName != null && !obj.mMethodName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 184), obj.mMethodName);
        }
        if (obj.mFileName != null && !obj.mFileName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 166), obj.mFileName);
        }
        if (obj.mLineNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 179), obj.mLineNumber);
        }
        if (obj.mIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), obj.mIndex);
        }
        if (obj.mNeedClustering) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), obj.mNeedClustering);
        }
        return json;
    }
}
