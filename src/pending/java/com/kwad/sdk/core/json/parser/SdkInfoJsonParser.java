/*
 * Reads and writes a ReflectChain as a JSONObject. Each link holds a key, alias, optional flag and
 * path, plus a ReflectCall and the next ReflectChain. Reading fills the flat fields, then builds a
 * new ReflectCall and a new ReflectChain and lets each parse its own nested object through its own
 * parseJson. Writing adds non-empty strings and a true flag, then hands both nested models to
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.m.reflect.ReflectChain;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SdkInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModels, JSONObject jsonObject) {
        readFields((ReflectChain) jsonModels, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModels, JSONObject jsonObject) {
        return writeFields((ReflectChain) jsonModels, jsonObject);
    }

    private static void readFields(ReflectChain output, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        output.key = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 54));
        // Maps the "null" text that optString returns for a JSON null to an empty string; alias
        // and path get the same treatment below.
        if (JSONObject.NULL.toString().equals(output.key)) {
            output.key = "";
        }
        output.alias = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(output.alias)) {
            output.alias = "";
        }
        // optBoolean reads a missing key as false, and writeFields writes the flag only when it is
        // true.
        output.optional = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 114));
        output.path = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(output.path)) {
            output.path = "";
        }
        // call and next are replaced with new objects on every read with a non-null source, even
        // when their keys are absent. In that case optJSONObject passes null to their parseJson.
        output.call = new ReflectChain.ReflectCall();
        output.call.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 70)));
        output.next = new ReflectChain();
        output.next.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 213)));
    }

    private static JSONObject writeFields(ReflectChain output, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (output.key != null && !output.key.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 254), output.key);
        }
        if (output.alias != null && !output.alias.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 63), output.alias);
        }
        if (output.optional) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 32), output.optional);
        }
        if (output.path != null && !output.path.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 150), output.path);
        }
        // Unlike the flat fields above, both nested models are passed on without any null or
        // default check here.
        JsonUtils.putJsonModel(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 16), output.call);
        JsonUtils.putJsonModel(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 147), output.next);
        return jsonObject;
    }
}
