/*
 * Converts FeedSlideConf's two int bounds, maxRange and minRange, to and from a JSONObject. The
 * interface methods cast to FeedSlideConf and delegate to private static helpers. Values are
 * copied as read, and nothing here checks that minRange does not exceed maxRange.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedSlideConfJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFeedSlideConf((FeedSlideConf) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildFeedSlideConfJson((FeedSlideConf) jsonModel, json);
    }

    private static void parseFeedSlideConf(FeedSlideConf jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing key, so an absent bound and an explicit 0 parse the same.
        jsonModel.maxRange = json.optInt(StringDecoder.decodeString(new byte[]{}, 67));
        jsonModel.minRange = json.optInt(StringDecoder.decodeString(new byte[]{}, 217));
    }

    private static JSONObject buildFeedSlideConfJson(FeedSlideConf jsonModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A bound of 0 is left out, and parsing reads it back as 0 again; a negative bound is
        // still written.
        if (jsonModel.maxRange != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 50), jsonModel.maxRange);
        }
        if (jsonModel.minRange != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 141), jsonModel.minRange);
        }
        return json;
    }
}
