/*
 * Converts a draw-style ad info model to and from JSON: parseJson casts the generic model and
 * fills its sound type and a freshly built live-type sub-model from the object, while toJson
 * writes them back into a given or new object. The JsonConverter entry points only cast and
 * delegate, so passing any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDrawInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdDrawInfo((AdInfo.AdDrawInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildAdDrawInfoJson((AdInfo.AdDrawInfo) jsonModel, jsonObject);
    }

    /**
     * Does nothing on a null object, leaving the model untouched; a missing or non-numeric sound
     * type reads as 0 through optInt.
     */
    private static void parseAdDrawInfo(AdInfo.AdDrawInfo adDrawInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            AdInfo.AdDrawInfo drawInfo = adDrawInfo;
            drawInfo.videoSoundType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 87));
            // The sub-model is replaced on every parse, even when the nested object is absent, so
            // an earlier instance is never kept.
            drawInfo.liveTypeInfo = new AdInfo.AdLiveTypeInfo();
            drawInfo.liveTypeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 114)));
        }
    }

    private static JSONObject buildAdDrawInfoJson(AdInfo.AdDrawInfo adDrawInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A zero sound type is skipped because parsing reads a missing key back as 0.
        if (adDrawInfo.videoSoundType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 49), adDrawInfo.videoSoundType);
        }
        // The sub-model is written with no check, unlike the sound type above.
        JsonUtils.putModel(jsonObject, NativeStringDecoder.decodeString(new byte[0], 71), adDrawInfo.liveTypeInfo);
        return jsonObject;
    }
}
