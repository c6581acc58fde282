package com.kwad.sdk.core.json.parser;

import app.crypt.strings.impl.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class InterstitialReportInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The model must be an InterstitialReportInfo; any other JsonModel subtype fails the cast
        // with ClassCastException.
        parseFields((InterstitialReportInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((InterstitialReportInfo) model, json);
    }

    private static void parseFields(InterstitialReportInfo interstitialReportInfo, JSONObject json) {
        // A null json returns before any assignment, so values already in the record survive.
        if (json == null) {
            return;
        }
        // Int fields read 0 when the key is absent or not numeric; for example, a status of "x"
        // becomes 0.
        interstitialReportInfo.status = json.optInt(NativeStringDecoder.decodeString(new byte[0], 66));
        interstitialReportInfo.type = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 89));
        // Durations, sizes and ids use optLong, which also defaults to 0. A JSON number such as
        // 12.7 is truncated to 12 by org.json's number coercion.
        interstitialReportInfo.loadDataTime = json.optLong(NativeStringDecoder.decodeString(new byte[0], 135));
        interstitialReportInfo.renderDuration = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 220));
        interstitialReportInfo.renderType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 105));
        interstitialReportInfo.expectedRenderType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 105));
        interstitialReportInfo.materialType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 236));
        interstitialReportInfo.downloadDuration = json.optLong(NativeStringDecoder.decodeString(new byte[0], 255));
        interstitialReportInfo.downloadType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 161));
        interstitialReportInfo.downloadSize = json.optLong(NativeStringDecoder.decodeString(new byte[0], 28));
        interstitialReportInfo.creativeId = json.optLong(NativeStringDecoder.decodeString(new byte[0], 84));
        // A missing video URL gives "" from optString, not null.
        interstitialReportInfo.videoUrl = json.optString(NativeStringDecoder.decodeString(new byte[0], 246));
        // a JSON null comes back as the text "null"
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = json.optLong(NativeStringDecoder.decodeString(new byte[0], 8));
        interstitialReportInfo.playStartedDuration = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 225));
        interstitialReportInfo.abParams = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 57));
        // The same null-text rule as for the video URL applies here, so abParams never holds that
        // text after parsing.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        // These four fields are read with optLong, so values beyond int range are kept whole.
        interstitialReportInfo.actionType = json.optLong(NativeStringDecoder.decodeString(new byte[0], 204));
        interstitialReportInfo.callbackType = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 100));
        interstitialReportInfo.clickSceneType = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 44));
        interstitialReportInfo.itemClickType = json.optLong(NativeStringDecoder.decodeString(new byte[0], 1));
        // visiblePercent reads NaN, not 0, when its key is missing, since optDouble defaults to
        // NaN.
        interstitialReportInfo.visiblePercent = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 223));
    }

    private static JSONObject toJson(InterstitialReportInfo interstitialReportInfo, JSONObject json) {
        // A given object is filled in place, so the keys it already holds stay unless a key below
        // replaces them.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field below is written only when nonzero. A status of 0 therefore looks the
        // same in the output as a status that was never set.
        if (interstitialReportInfo.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 170), interstitialReportInfo.status);
        }
        if (interstitialReportInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 100), interstitialReportInfo.type);
        }
        if (interstitialReportInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 46), interstitialReportInfo.loadDataTime);
        }
        if (interstitialReportInfo.renderDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 225), interstitialReportInfo.renderDuration);
        }
        if (interstitialReportInfo.renderType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 146), interstitialReportInfo.renderType);
        }
        if (interstitialReportInfo.expectedRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 21), interstitialReportInfo.expectedRenderType);
        }
        if (interstitialReportInfo.materialType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 25), interstitialReportInfo.materialType);
        }
        if (interstitialReportInfo.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 169), interstitialReportInfo.downloadDuration);
        }
        if (interstitialReportInfo.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 56), interstitialReportInfo.downloadType);
        }
        if (interstitialReportInfo.downloadSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 80), interstitialReportInfo.downloadSize);
        }
        if (interstitialReportInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 26), interstitialReportInfo.creativeId);
        }
        // Strings are written only when non-null and non-empty, which matches parsing, where
        // missing values become "".
        if (interstitialReportInfo.videoUrl != null && !interstitialReportInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 46), interstitialReportInfo.videoUrl);
        }
        if (interstitialReportInfo.videoDuration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 7), interstitialReportInfo.videoDuration);
        }
        if (interstitialReportInfo.playStartedDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 223), interstitialReportInfo.playStartedDuration);
        }
        if (interstitialReportInfo.abParams != null && !interstitialReportInfo.abParams.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 49), interstitialReportInfo.abParams);
        }
        if (interstitialReportInfo.actionType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 56), interstitialReportInfo.actionType);
        }
        if (interstitialReportInfo.callbackType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 163), interstitialReportInfo.callbackType);
        }
        if (interstitialReportInfo.clickSceneType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 156), interstitialReportInfo.clickSceneType);
        }
        if (interstitialReportInfo.itemClickType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 179), interstitialReportInfo.itemClickType);
        }
        // A NaN visiblePercent passes this check, because NaN != 0.0 evaluates true.
        if (interstitialReportInfo.visiblePercent != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 23), interstitialReportInfo.visiblePercent);
        }
        // Returns the instance that was passed in, or the newly made one.
        return json;
    }
}
