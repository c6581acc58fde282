package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdStyleControlParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast means a model of any other class throws ClassCastException here, before the
        // helper runs.
        fillFromJson((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    private static void fillFromJson(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        // A null source keeps both switches as they were.
        if (json == null) {
            return;
        }
        // optBoolean also accepts the strings "true" and "false" in any case, and any other value
        // gives false.
        nativeAdStyleControl.enableShake = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 8));
        nativeAdStyleControl.enableRotate = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 208));
    }

    private static JSONObject toJsonObject(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A false switch is skipped, because it reads back as false anyway.
        if (nativeAdStyleControl.enableShake) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 231), nativeAdStyleControl.enableShake);
        }
        if (nativeAdStyleControl.enableRotate) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), nativeAdStyleControl.enableRotate);
        }
        return json;
    }
}
