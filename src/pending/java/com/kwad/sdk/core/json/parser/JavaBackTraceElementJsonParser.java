/*
 * Copies a stack-trace element model to and from JSON: one string for the declaring class and
 * three boolean flags. Reading turns a missing or null class into an empty string and treats
 * absent flags as false. Writing emits the class only when it is non-empty and each flag only when
 * it is true, so default values never appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.JavaBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JavaBackTraceElementJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((JavaBackTraceElement)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((JavaBackTraceElement)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final JavaBackTraceElement javaBackTraceElement, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        javaBackTraceElement.mDeclaringClass = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 139));
        // optString gives the text "null" when the stored value is JSON null. This maps that text,
        // and also a real "null" string, to "" so the field matches the missing-key case.
        if (JSONObject.NULL.toString().equals(javaBackTraceElement.mDeclaringClass)) {
            javaBackTraceElement.mDeclaringClass = "";
        }
        // optBoolean returns false for a missing key or for a value that is neither a boolean nor
        // the text "true" or "false".
        javaBackTraceElement.mIsTitle = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 74));
        javaBackTraceElement.mIsCausedBy = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 103));
        javaBackTraceElement.mIsNative = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 235));
    }
    
    /**
     * Adds entries to the caller's object when one is given, otherwise to a new one, and returns
     * whichever was used.
     */
    private static JSONObject toJson(final JavaBackTraceElement javaBackTraceElement, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (javaBackTraceElement.mDeclaringClass != null && !javaBackTraceElement.mDeclaringClass.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 53), javaBackTraceElement.mDeclaringClass);
        }
        if (javaBackTraceElement.mIsTitle) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 200), javaBackTraceElement.mIsTitle);
        }
        if (javaBackTraceElement.mIsCausedBy) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 165), javaBackTraceElement.mIsCausedBy);
        }
        if (javaBackTraceElement.mIsNative) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 179), javaBackTraceElement.mIsNative);
        }
        return jsonObject;
    }
}
