package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdShakeInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    private static void fillFromJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        // A null source leaves both fields unchanged.
        if (json == null) {
            return;
        }
        // A missing or non-numeric value reads as 0, and optInt truncates a fraction, so 9.8
        // becomes 9.
        nativeAdShakeInfo.acceleration = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 254));
        nativeAdShakeInfo.enableShake = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
    }

    private static JSONObject toJsonObject(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: an acceleration of 15 is written, while 0 is dropped and reads back as 0.
        if (nativeAdShakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 112), nativeAdShakeInfo.acceleration);
        }
        // A false flag writes nothing and reads back as false.
        if (nativeAdShakeInfo.enableShake) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 252), nativeAdShakeInfo.enableShake);
        }
        return json;
    }
}
