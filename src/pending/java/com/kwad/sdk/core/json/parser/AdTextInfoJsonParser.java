/*
 * Converts a MethodRule model to and from a JSONObject by reading and writing its className and
 * methodName strings. The JsonConverter entry points cast the generic model and delegate to two
 * static helpers, so passing any other JsonModel type fails with a ClassCastException. Reading
 * turns an explicit JSON null into an empty string. Writing leaves out empty fields, so an empty
 * value never becomes a key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.context.ComponentBlocker.BlockConfig.MethodRule;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdTextInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((MethodRule) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((MethodRule) jsonModel, jSONObject);
    }

    private static void readFields(MethodRule methodRule, JSONObject jSONObject) {
        if (jSONObject != null) {
            methodRule.className = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 18));
            // optString returns the text "null" for a JSON null value. Comparing with
            // JSONObject.NULL.toString() resets that case, and a literal "null" string, to empty.
            if (JSONObject.NULL.toString().equals(methodRule.className)) {
                methodRule.className = "";
            }
            methodRule.methodName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
            if (JSONObject.NULL.toString().equals(methodRule.methodName)) {
                methodRule.methodName = "";
            }
        }
    }

    private static JSONObject writeFields(MethodRule methodRule, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(methodRule.className == null || methodRule.className.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 53), methodRule.className);
        }
        if (!(methodRule.methodName == null || methodRule.methodName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 133), methodRule.methodName);
        }
        return jSONObject;
    }
}
