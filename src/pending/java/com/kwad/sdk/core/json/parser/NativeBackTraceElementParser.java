package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.NativeBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeBackTraceElementParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((NativeBackTraceElement) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((NativeBackTraceElement) jsonModel, json);
    }

    private static void fillFromJson(NativeBackTraceElement nativeBackTraceElement, JSONObject json) {
        // A null source leaves both fields unchanged, including any null they already hold.
        if (json == null) {
            return;
        }
        // optString turns numbers and booleans into their text form, so a numeric value still
        // arrives as a string.
        nativeBackTraceElement.mBuildId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 213));
        // optString returns a JSON null value as the text "null"; mapping it to "" leaves callers
        // one empty form to handle.
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mBuildId)) {
            nativeBackTraceElement.mBuildId = "";
        }
        nativeBackTraceElement.mPc = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 101));
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mPc)) {
            nativeBackTraceElement.mPc = "";
        }
    }

    private static JSONObject toJsonObject(NativeBackTraceElement nativeBackTraceElement, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String buildId = nativeBackTraceElement.mBuildId;
        // Null and "" are both skipped.
        if (buildId != null && !buildId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 97), nativeBackTraceElement.mBuildId);
        }
        String pc = nativeBackTraceElement.mPc;
        if (pc != null && !pc.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 121), nativeBackTraceElement.mPc);
        }
        // When the caller supplied an object, that same object is returned.
        return json;
    }
}
