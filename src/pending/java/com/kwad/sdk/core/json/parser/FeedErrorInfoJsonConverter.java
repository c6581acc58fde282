/*
 * Maps FeedErrorInfo's four long fields (material type, width, feed type and error type) to and
 * from a JSONObject. The public interface methods cast to FeedErrorInfo and delegate to private
 * static helpers. Parsing reads every field with optLong, and building writes only non-zero
 * values, so a zero that is left out is read back as the same 0 default.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedErrorInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFeedErrorInfo((FeedErrorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildFeedErrorInfoJson((FeedErrorInfo) jsonModel, json);
    }

    private static void parseFeedErrorInfo(FeedErrorInfo jsonModel, JSONObject json) {
        // A null input leaves every field of the model untouched rather than resetting it.
        if (json == null) {
            return;
        }
        // optLong returns 0 for a missing key and narrows numeric strings or doubles to a long, so
        // 3.9 would be stored as 3.
        jsonModel.materialType = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 123));
        jsonModel.width = json.optLong(StringDecoder.decodeString(new byte[]{}, 8));
        jsonModel.feedType = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 224));
        jsonModel.errorType = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 93));
    }

    private static JSONObject buildFeedErrorInfoJson(FeedErrorInfo jsonModel, JSONObject json) {
        if (json == null) {
            // A null target gets a fresh object; a non-null one is filled in place and returned.
            json = new JSONObject();
        }
        // Each field is skipped when zero, so an all-zero model adds no keys to the object.
        if (jsonModel.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 162), jsonModel.materialType);
        }
        if (jsonModel.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 134), jsonModel.width);
        }
        if (jsonModel.feedType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 187), jsonModel.feedType);
        }
        if (jsonModel.errorType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 113), jsonModel.errorType);
        }
        return json;
    }
}
