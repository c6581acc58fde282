package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdInfo.NativeAdInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdInfo.NativeAdInfo) jsonModel, json);
    }

    private static void fillFromJson(AdInfo.NativeAdInfo nativeAdInfo, JSONObject json) {
        // A null source keeps any existing shakeInfo.
        if (json == null) {
            return;
        }
        // Each non-null source puts a new shake info in place of the old one before parsing, even
        // when the nested key is missing.
        nativeAdInfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 175)));
    }

    private static JSONObject toJsonObject(AdInfo.NativeAdInfo nativeAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // shakeInfo is passed on without a null check, and JsonUtils.putModel decides how a null
        // is stored.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 56), nativeAdInfo.shakeInfo);
        return json;
    }
}
