/*
 * Moves the orientation value of PlayableStyleInfo between the model and a JSONObject through the
 * JsonConverter methods. readFields takes the int from the JSON, and writeFields puts it back only
 * when it is non-zero. A missing key is therefore equivalent to 0.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class PlayableStyleInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // Passing any other JsonModel type makes this cast throw ClassCastException.
        readFields((PlayableStyleInfo) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeFields((PlayableStyleInfo) model, jsonobject);
    }

    private static void readFields(PlayableStyleInfo playableStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not numeric, and a null source skips this
        // assignment entirely.
        playableStyleInfo.playableOrientation = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 224));
    }

    private static JSONObject writeFields(PlayableStyleInfo playableStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = playableStyleInfo.playableOrientation;
        // A zero orientation adds no key, and readFields reads that as 0 again.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 229), i);
        }
        return jSONObject;
    }
}
