/*
 * Maps a live type model to and from JSON through a single integer field. Parsing defaults to 0
 * when the key is missing or not numeric. Writing leaves the key out when the value is 0, so 0 and
 * a missing key are treated the same in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveTypeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseLiveTypeInfo((AdInfo.AdLiveTypeInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toLiveTypeInfoJson((AdInfo.AdLiveTypeInfo) jsonModel, jsonObject);
    }

    private static void parseLiveTypeInfo(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt also accepts numeric strings, so "3" gives 3; any other string gives 0.
        adLiveTypeInfo.actionbarCardType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 49));
    }

    private static JSONObject toLiveTypeInfoJson(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // 0 is not written because reading it back gives 0 anyway.
        if (adLiveTypeInfo.actionbarCardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 29), adLiveTypeInfo.actionbarCardType);
        }
        return jsonObject;
    }
}
