/*
 * Maps a feed-style ad info model to and from JSON, holding two integers: a video sound type and
 * an auto-play type. Parsing copies both from the object; building writes each only when it is
 * nonzero into the caller's object, or a new one if that is null, and returns it. Both entry
 * points cast the generic model, so another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdFeedInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdFeedInfo((AdInfo.AdFeedInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildAdFeedInfoJson((AdInfo.AdFeedInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves both fields as they were; optInt yields 0 for a key that is missing or
     * not a number.
     */
    private static void parseAdFeedInfo(AdInfo.AdFeedInfo adFeedInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            AdInfo.AdFeedInfo feedInfo = adFeedInfo;
            feedInfo.videoSoundType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 9));
            feedInfo.videoAutoPlayType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 114));
        }
    }

    private static JSONObject buildAdFeedInfoJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero fields are left out, and parsing turns the missing key back into 0, so both paths
        // agree on the default.
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 188), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 65), adFeedInfo.videoAutoPlayType);
        }
        return jsonObject;
    }
}
