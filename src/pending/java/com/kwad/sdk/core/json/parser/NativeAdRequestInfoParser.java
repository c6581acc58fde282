package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdRequestInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    private static void fillFromJson(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        // A null source returns at once and keeps any existing style control.
        if (json == null) {
            return;
        }
        // A fresh instance replaces the old one on each non-null parse, so stale flags are not
        // carried over. An absent key passes null to its parseJson.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 191)));
    }

    private static JSONObject toJsonObject(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The nested control is handed to JsonUtils with no null check.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 145), nativeAdRequestInfo.nativeAdStyleControl);
        return json;
    }
}
