/*
 * Serializes a VideoPlayResult, a playback outcome with a code, message, video URL, three long
 * values, an extra string and a result type, to and from JSON. Each JsonConverter method casts the
 * generic model and delegates to a private static helper. parseFields assigns every field, falling
 * back to 0 or an empty string, and buildJson writes only the fields that differ from those
 * fallbacks, merging into a caller-supplied object when one is given.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.video.playback.model.VideoPlayResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPlayResultParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((VideoPlayResult) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((VideoPlayResult) jsonModel, jsonObject);
    }

    private static void parseFields(VideoPlayResult videoPlayResult, JSONObject jsonObject) {
        // Null input is ignored and the model keeps whatever values it already had.
        if (jsonObject == null) {
            return;
        }
        videoPlayResult.code = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
        videoPlayResult.msg = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 16));
        // A JSON null comes back from optString as the text null, which is replaced by an empty
        // string; the same happens to msg, videoUrl and extra.
        if (JSONObject.NULL.toString().equals(videoPlayResult.msg)) {
            videoPlayResult.msg = "";
        }
        videoPlayResult.videoUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 122));
        if (JSONObject.NULL.toString().equals(videoPlayResult.videoUrl)) {
            videoPlayResult.videoUrl = "";
        }
        // optLong reads the three long fields; for a missing key each becomes 0, and buildJson
        // then leaves it out.
        videoPlayResult.llsid = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 232));
        videoPlayResult.creativeId = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 204));
        videoPlayResult.uid = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 181));
        videoPlayResult.extra = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(videoPlayResult.extra)) {
            videoPlayResult.extra = "";
        }
        videoPlayResult.resultType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 172));
    }

    private static JSONObject buildJson(VideoPlayResult videoPlayResult, JSONObject jsonObject) {
        // Creating a new object only when none is passed lets callers collect these keys into a
        // larger JSON object they already hold; the same instance is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int code = videoPlayResult.code;
        // A code of 0 is not written, so output from a result whose code is 0 carries no code key
        // at all.
        if (code != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 94), code);
        }
        String msg = videoPlayResult.msg;
        if (msg != null && !msg.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 34), videoPlayResult.msg);
        }
        String videoUrl = videoPlayResult.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 154), videoPlayResult.videoUrl);
        }
        long llsid = videoPlayResult.llsid;
        if (llsid != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 242), llsid);
        }
        long creativeId = videoPlayResult.creativeId;
        if (creativeId != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 115), creativeId);
        }
        long uid = videoPlayResult.uid;
        if (uid != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 201), uid);
        }
        String extra = videoPlayResult.extra;
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 188), videoPlayResult.extra);
        }
        int resultType = videoPlayResult.resultType;
        if (resultType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 133), resultType);
        }
        return jsonObject;
    }
}
