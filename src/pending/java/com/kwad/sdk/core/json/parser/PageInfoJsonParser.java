/*
 * Maps the single int pageType of PageInfo to and from JSON, with the JsonConverter methods
 * casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((PageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((PageInfo) jsonModel, jsonObject);
    }

    /**
     * Null input leaves pageType unchanged; a missing or non-numeric key sets it to 0.
     */
    private static void parseFields(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        pageInfo.pageType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 40));
    }

    private static JSONObject buildJson(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A pageType of 0 is omitted, which matches the 0 that parseFields produces for a missing
        // key, so a round trip keeps the value.
        if (pageInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 248), pageInfo.pageType);
        }
        return jSONObject;
    }
}
