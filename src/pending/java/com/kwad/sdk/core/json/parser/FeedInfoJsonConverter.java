/*
 * Converts AdMatrixInfo.FeedInfo, whose only handled field is a nested
 * AdMatrixInfo.AdInteractionInfo. The nested object's parsing and serialization are left to that
 * model itself. The interface methods cast and forward to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFeedInfo((AdMatrixInfo.FeedInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildFeedInfoJson((AdMatrixInfo.FeedInfo) jsonModel, json);
    }

    private static void parseFeedInfo(AdMatrixInfo.FeedInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh AdInteractionInfo replaces any previous one on every non-null parse, even when
        // the nested key is absent and optJSONObject passes it null.
        jsonModel.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        jsonModel.interactionInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 186)));
    }

    private static JSONObject buildFeedInfoJson(AdMatrixInfo.FeedInfo jsonModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar converters, this write has no emptiness check and runs on every call,
        // including when interactionInfo is null.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 239), jsonModel.interactionInfo);
        return json;
    }
}
