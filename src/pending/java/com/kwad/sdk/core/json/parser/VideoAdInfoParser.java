/*
 * Converts a VideoAdInfo between its fields and a JSONObject. It covers long timing and id fields,
 * int counters and style codes, and the two strings videoUrl and extraInfo. parseJson and
 * toJsonObject cast the model and delegate to fromJson and toJson. fromJson overwrites every field
 * with the input's value or its default. toJson adds only fields that differ from 0 or the empty
 * string, so a model with only playCount=3 set writes a single key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.video.monitor.model.VideoAdInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoAdInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((VideoAdInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VideoAdInfo) jsonModel, jsonObject);
    }

    private static void fromJson(VideoAdInfo videoAdInfo, JSONObject jSONObject) {
        // Null input returns early, leaving all fields as they were.
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 for an absent or unparsable key; a numeric string such as "1500" is
        // converted to 1500.
        videoAdInfo.startTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 191));
        videoAdInfo.endTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 40));
        videoAdInfo.elapsedTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 121));
        videoAdInfo.videoDuration = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
        videoAdInfo.playCount = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
        videoAdInfo.videoUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
        // A JSON null stored under the url key comes back from optString as the text "null"; it is
        // turned into "" so later checks see an empty url.
        if (JSONObject.NULL.toString().equals(videoAdInfo.videoUrl)) {
            videoAdInfo.videoUrl = "";
        }
        // The id fields (llsid, creativeId, positionId) are read as longs, so values above the int
        // range keep their full size.
        videoAdInfo.llsid = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 218));
        videoAdInfo.creativeId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 61));
        videoAdInfo.positionId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
        videoAdInfo.extraInfo = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 103));
        // extraInfo gets the same treatment as videoUrl: a JSON null or literal "null" ends as "".
        if (JSONObject.NULL.toString().equals(videoAdInfo.extraInfo)) {
            videoAdInfo.extraInfo = "";
        }
        videoAdInfo.adStyle = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 60));
        videoAdInfo.playType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 222));
    }

    private static JSONObject toJson(VideoAdInfo videoAdInfo, JSONObject jSONObject) {
        // The target is created when absent, and the same object is returned after all puts.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is written only when non-zero; startTime 0 is indistinguishable from
        // a missing key after a round trip.
        if (videoAdInfo.startTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 123), videoAdInfo.startTime);
        }
        if (videoAdInfo.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 252), videoAdInfo.endTime);
        }
        if (videoAdInfo.elapsedTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 248), videoAdInfo.elapsedTime);
        }
        if (videoAdInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 92), videoAdInfo.videoDuration);
        }
        if (videoAdInfo.playCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 43), videoAdInfo.playCount);
        }
        String str = videoAdInfo.videoUrl;
        // The url is skipped when null or "", so an unset url adds nothing to the output.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 81), videoAdInfo.videoUrl);
        }
        if (videoAdInfo.llsid != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 19), videoAdInfo.llsid);
        }
        if (videoAdInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 200), videoAdInfo.creativeId);
        }
        if (videoAdInfo.positionId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 107), videoAdInfo.positionId);
        }
        String str2 = videoAdInfo.extraInfo;
        // extraInfo follows the same null-or-empty skip as videoUrl.
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 39), videoAdInfo.extraInfo);
        }
        if (videoAdInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 74), videoAdInfo.adStyle);
        }
        // playType is the last field; zero is omitted like the other ints.
        if (videoAdInfo.playType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 99), videoAdInfo.playType);
        }
        return jSONObject;
    }
}
