/*
 * Maps a PhotoInfo.VideoInfo to and from JSON: three string fields (URL, manifest, first frame),
 * duration, size, pixel dimensions and four ratio values. The JsonConverter methods cast the model
 * and pass it to parseFields or buildJson. Parsing overwrites every field, while building writes
 * only non-zero and non-empty values, except widthRatio and heightRatio, which are always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((PhotoInfo.VideoInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((PhotoInfo.VideoInfo) jsonModel, jsonObject);
    }

    private static void parseFields(PhotoInfo.VideoInfo videoInfo, JSONObject jsonObject) {
        // Returns before touching any field, so a null source keeps the model's prior values.
        if (jsonObject == null) {
            return;
        }
        videoInfo.videoUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = "";
        }
        videoInfo.manifest = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 49));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = "";
        }
        videoInfo.firstFrame = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 228));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = "";
        }
        // Numeric reads default to 0 when the key is absent or not a number; duration is read as a
        // long.
        videoInfo.duration = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
        videoInfo.size = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 174));
        videoInfo.width = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 252));
        videoInfo.height = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 145));
        // optDouble without a default gives NaN for a missing key, so leftRatio and topRatio are
        // NaN rather than 0 in that case.
        videoInfo.leftRatio = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        videoInfo.topRatio = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 219));
        // The two size ratios take their fallback from a decoded string parsed as a double; new
        // Double throws NumberFormatException if it is not numeric, which would abort parsing of
        // the whole object at this point.
        videoInfo.widthRatio = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 33), new Double(StringDecoder.decodeAndDecrypt(new byte[]{}, 109)).doubleValue());
        videoInfo.heightRatio = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), new Double(StringDecoder.decodeAndDecrypt(new byte[]{}, 30)).doubleValue());
    }

    private static JSONObject buildJson(PhotoInfo.VideoInfo videoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String videoUrl = videoInfo.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 112), videoInfo.videoUrl);
        }
        String manifest = videoInfo.manifest;
        if (manifest != null && !manifest.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 164), videoInfo.manifest);
        }
        String firstFrame = videoInfo.firstFrame;
        if (firstFrame != null && !firstFrame.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 126), videoInfo.firstFrame);
        }
        long duration = videoInfo.duration;
        // Zero duration, size and dimensions count as unset and are left out of the output.
        if (duration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 219), duration);
        }
        int size = videoInfo.size;
        if (size != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 141), size);
        }
        int width = videoInfo.width;
        if (width != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 246), width);
        }
        int height = videoInfo.height;
        if (height != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 112), height);
        }
        double leftRatio = videoInfo.leftRatio;
        // A NaN left by parseFields is not equal to 0.0, so it passes this check and is handed to
        // JsonUtils.putValue.
        if (leftRatio != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 127), leftRatio);
        }
        double topRatio = videoInfo.topRatio;
        if (topRatio != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 146), topRatio);
        }
        // These two ratios are written with no zero check, so the output carries them even at 0;
        // parseFields gives an absent ratio the decoded fallback instead of 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 26), videoInfo.widthRatio);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 242), videoInfo.heightRatio);
        return jsonObject;
    }
}
