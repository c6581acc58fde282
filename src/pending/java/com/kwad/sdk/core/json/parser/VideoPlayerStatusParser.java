/*
 * Converts a VideoPlayerStatus's two int fields, mVideoPlayerType and mVideoPlayerBehavior, to and
 * from a JSONObject. The overrides cast the model and defer to static helpers. Unlike the type
 * field, which reads 0 when absent and is written only when non-zero, the behavior field has its
 * own fallback and is always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPlayerStatusParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    private static void fromJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        // A null source leaves both fields as they were.
        if (jSONObject == null) {
            return;
        }
        videoPlayerStatus.mVideoPlayerType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1));
        // The fallback for an absent behavior key comes from a decoded string parsed as a decimal
        // Integer, so it need not be 0.
        videoPlayerStatus.mVideoPlayerBehavior = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 169), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 40)).intValue());
    }

    private static JSONObject toJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero player type is omitted from the output.
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 180), videoPlayerStatus.mVideoPlayerType);
        }
        // The behavior value is put even when 0, so toJson always emits this key and a reader gets
        // the stored value, not the fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 134), videoPlayerStatus.mVideoPlayerBehavior);
        return jSONObject;
    }
}
