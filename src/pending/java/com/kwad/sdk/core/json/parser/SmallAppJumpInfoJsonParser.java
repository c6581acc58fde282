/*
 * Moves the three string fields of SmallAppJumpInfo between the model and an org.json object. Each
 * field is read with optString and then normalized, so a missing key, a JSON null or the text
 * "null" all become an empty string, never null. toJson writes a field only if it is non-null and
 * non-empty. As a result, a model filled by parseJson and written back drops any field that was
 * blank.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public  final class SmallAppJumpInfoJsonParser
        implements JsonConverter {
    /**
     * Casts to AdInfo.SmallAppJumpInfo; any other model type throws ClassCastException here or in
     * toJson.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdInfo.SmallAppJumpInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdInfo.SmallAppJumpInfo) jsonModel, json);
    }

    /**
     * Each field is read independently, so one missing key does not affect the others.
     */
    private static void fillFromJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        smallAppJumpInfo.smallAppJumpUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.smallAppJumpUrl)) {
            smallAppJumpInfo.smallAppJumpUrl = "";
        }

        smallAppJumpInfo.originId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.originId)) {
            smallAppJumpInfo.originId = "";
        }

        smallAppJumpInfo.mediaSmallAppId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.mediaSmallAppId)) {
            smallAppJumpInfo.mediaSmallAppId = "";
        }
    }

    private static JSONObject toJsonObject(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both checks matter: a model filled by parseJson holds "", while a field that was never
        // assigned holds null.
        if (smallAppJumpInfo.smallAppJumpUrl != null && !smallAppJumpInfo.smallAppJumpUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100), smallAppJumpInfo.smallAppJumpUrl);
        }
        if (smallAppJumpInfo.originId != null && !smallAppJumpInfo.originId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), smallAppJumpInfo.originId);
        }
        if (smallAppJumpInfo.mediaSmallAppId != null && !smallAppJumpInfo.mediaSmallAppId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 153), smallAppJumpInfo.mediaSmallAppId);
        }
        return json;
    }
}
