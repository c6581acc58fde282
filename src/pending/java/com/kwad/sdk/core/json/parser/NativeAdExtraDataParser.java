package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdExtraDataParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((NativeAdExtraDataImpl) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((NativeAdExtraDataImpl) jsonModel, json);
    }

    private static void fillFromJson(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject json) {
        // A null source leaves all four fields as they were. A present but empty object instead
        // resets them to false and 0.
        if (json == null) {
            return;
        }
        nativeAdExtraDataImpl.enableShake = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 146));
        nativeAdExtraDataImpl.enableRotate = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 162));
        // optInt coerces numeric strings and truncates doubles, and any other value gives 0.
        nativeAdExtraDataImpl.showLiveStatus = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
        nativeAdExtraDataImpl.showLiveStyle = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 38));
    }

    private static JSONObject toJsonObject(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (nativeAdExtraDataImpl.enableShake) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 7), nativeAdExtraDataImpl.enableShake);
        }
        if (nativeAdExtraDataImpl.enableRotate) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 31), nativeAdExtraDataImpl.enableRotate);
        }
        // Example: a showLiveStatus of 2 is written, while 0 is skipped and reads back as 0.
        if (nativeAdExtraDataImpl.showLiveStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 213), nativeAdExtraDataImpl.showLiveStatus);
        }
        if (nativeAdExtraDataImpl.showLiveStyle != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 32), nativeAdExtraDataImpl.showLiveStyle);
        }
        return json;
    }
}
