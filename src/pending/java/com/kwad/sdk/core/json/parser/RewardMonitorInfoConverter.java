/*
 * Copies a RewardMonitorInfo to and from a JSONObject, one field at a time, behind the
 * JsonConverter interface. parseJson and toJson only cast the model and pass it to readInfo and
 * writeInfo, which hold all of the mapping. Every JSON key is produced at run time by a decoder
 * call, and the read side and the write side each make their own calls. Reading fills missing
 * values with 0, false or the empty string. Writing leaves out fields that hold those same
 * defaults, so an omitted key and a default value mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models; each call works only on the
 * model and JSON object passed to it.
 */
public final class RewardMonitorInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel type. A null model passes the
        // cast but fails in readInfo at the first field write, unless the JSON object is also
        // null, in which case nothing is touched.
        readInfo((RewardMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Same cast rule as parseJson. The result is the object passed in, or a new one when null
        // was passed.
        return writeInfo((RewardMonitorInfo) jsonModel, jSONObject);
    }

    /**
     * Assigns every field from the JSON object in turn, overwriting what the model held. It uses
     * the opt getters, so a missing or wrongly typed key yields a default instead of throwing.
     */
    private static void readInfo(RewardMonitorInfo rewardMonitorInfo, JSONObject jSONObject) {
        // A null source leaves the model unchanged rather than resetting its fields to defaults.
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or its value cannot be read as a number, so 0 here
        // also stands for "not reported".
        rewardMonitorInfo.loadType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 45));
        rewardMonitorInfo.loadStatus = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
        rewardMonitorInfo.adCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 250));
        // The duration, size, id and interval fields use optLong, so values past the int range are
        // kept; absent keys give 0.
        rewardMonitorInfo.loadDataDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 210));
        rewardMonitorInfo.downloadDuration = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
        rewardMonitorInfo.totalDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 229));
        rewardMonitorInfo.downloadType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
        rewardMonitorInfo.downloadSize = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 246));
        rewardMonitorInfo.creativeId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
        // optString gives "" for an absent key, but a JSON null value comes back as the text
        // "null".
        rewardMonitorInfo.videoUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
        // Turns that "null" text into "", so a JSON null and a missing key end up the same. A real
        // string "null" is also cleared by this check. The same check follows each optString call
        // below.
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.videoUrl)) {
            rewardMonitorInfo.videoUrl = "";
        }
        rewardMonitorInfo.videoDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 32));
        rewardMonitorInfo.dataLoadInterval = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
        rewardMonitorInfo.dataDownloadInterval = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
        rewardMonitorInfo.adSceneType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 12));
        rewardMonitorInfo.renderDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 202));
        rewardMonitorInfo.currentDuration = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        rewardMonitorInfo.pageStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 53));
        rewardMonitorInfo.subStage = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 190));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.subStage)) {
            rewardMonitorInfo.subStage = "";
        }
        rewardMonitorInfo.launchFrom = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 47));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.launchFrom)) {
            rewardMonitorInfo.launchFrom = "";
        }
        rewardMonitorInfo.rewardType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
        rewardMonitorInfo.taskType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 21));
        rewardMonitorInfo.taskStep = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 8));
        rewardMonitorInfo.posId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 7));
        rewardMonitorInfo.materialType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
        rewardMonitorInfo.materialRenderType = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 91));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.materialRenderType)) {
            rewardMonitorInfo.materialRenderType = "";
        }
        rewardMonitorInfo.operationType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 11));
        rewardMonitorInfo.tkRenderType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 1));
        rewardMonitorInfo.callbackType = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 149));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.callbackType)) {
            rewardMonitorInfo.callbackType = "";
        }
        // optBoolean gives false when the key is absent, which matches the write side: it only
        // emits these flags when they are true.
        rewardMonitorInfo.enableRewardLayoutOptimise = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 133));
        rewardMonitorInfo.enableFullscreenLayoutOptimise = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
        rewardMonitorInfo.rewardTaskType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
        rewardMonitorInfo.fraudVerifyType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        rewardMonitorInfo.fraudVerifyCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 110));
        rewardMonitorInfo.interceptReason = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.interceptReason)) {
            rewardMonitorInfo.interceptReason = "";
        }
    }

    /**
     * Writes only the fields that differ from their defaults, into the given object or a fresh
     * one, and returns that object.
     */
    private static JSONObject writeInfo(RewardMonitorInfo rewardMonitorInfo, JSONObject jSONObject) {
        // Callers can pass null to get a new object. A non-null object is filled in place and
        // keeps any keys it already had, and those keys may be overwritten.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped. A model with loadType 0 produces no key, and reading that JSON back
        // gives 0 again through optInt. Each int and long field below follows the same rule.
        if (rewardMonitorInfo.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 211), rewardMonitorInfo.loadType);
        }
        if (rewardMonitorInfo.loadStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 52), rewardMonitorInfo.loadStatus);
        }
        if (rewardMonitorInfo.adCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 210), rewardMonitorInfo.adCount);
        }
        if (rewardMonitorInfo.loadDataDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 109), rewardMonitorInfo.loadDataDuration);
        }
        if (rewardMonitorInfo.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 169), rewardMonitorInfo.downloadDuration);
        }
        if (rewardMonitorInfo.totalDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 115), rewardMonitorInfo.totalDuration);
        }
        if (rewardMonitorInfo.downloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 128), rewardMonitorInfo.downloadType);
        }
        if (rewardMonitorInfo.downloadSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 215), rewardMonitorInfo.downloadSize);
        }
        if (rewardMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 217), rewardMonitorInfo.creativeId);
        }
        // Both null and "" are skipped. After a round trip through readInfo, a null videoUrl comes
        // back as "" because optString supplies "" for the missing key.
        if (rewardMonitorInfo.videoUrl != null && !rewardMonitorInfo.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), rewardMonitorInfo.videoUrl);
        }
        if (rewardMonitorInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 223), rewardMonitorInfo.videoDuration);
        }
        if (rewardMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 199), rewardMonitorInfo.dataLoadInterval);
        }
        if (rewardMonitorInfo.dataDownloadInterval != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 33), rewardMonitorInfo.dataDownloadInterval);
        }
        if (rewardMonitorInfo.adSceneType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 177), rewardMonitorInfo.adSceneType);
        }
        if (rewardMonitorInfo.renderDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 148), rewardMonitorInfo.renderDuration);
        }
        if (rewardMonitorInfo.currentDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 221), rewardMonitorInfo.currentDuration);
        }
        if (rewardMonitorInfo.pageStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 35), rewardMonitorInfo.pageStatus);
        }
        // subStage, launchFrom, materialRenderType, callbackType and interceptReason follow the
        // same null-or-empty rule as videoUrl.
        if (rewardMonitorInfo.subStage != null && !rewardMonitorInfo.subStage.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 249), rewardMonitorInfo.subStage);
        }
        if (rewardMonitorInfo.launchFrom != null && !rewardMonitorInfo.launchFrom.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 241), rewardMonitorInfo.launchFrom);
        }
        if (rewardMonitorInfo.rewardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 248), rewardMonitorInfo.rewardType);
        }
        if (rewardMonitorInfo.taskType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), rewardMonitorInfo.taskType);
        }
        if (rewardMonitorInfo.taskStep != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 58), rewardMonitorInfo.taskStep);
        }
        if (rewardMonitorInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 254), rewardMonitorInfo.posId);
        }
        if (rewardMonitorInfo.materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 77), rewardMonitorInfo.materialType);
        }
        if (rewardMonitorInfo.materialRenderType != null && !rewardMonitorInfo.materialRenderType.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 174), rewardMonitorInfo.materialRenderType);
        }
        if (rewardMonitorInfo.operationType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 116), rewardMonitorInfo.operationType);
        }
        if (rewardMonitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 173), rewardMonitorInfo.tkRenderType);
        }
        if (rewardMonitorInfo.callbackType != null && !rewardMonitorInfo.callbackType.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), rewardMonitorInfo.callbackType);
        }
        // Only true is written. False is left out and reads back as false through optBoolean.
        if (rewardMonitorInfo.enableRewardLayoutOptimise) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 77), rewardMonitorInfo.enableRewardLayoutOptimise);
        }
        if (rewardMonitorInfo.enableFullscreenLayoutOptimise) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 20), rewardMonitorInfo.enableFullscreenLayoutOptimise);
        }
        if (rewardMonitorInfo.rewardTaskType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 14), rewardMonitorInfo.rewardTaskType);
        }
        if (rewardMonitorInfo.fraudVerifyType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 104), rewardMonitorInfo.fraudVerifyType);
        }
        // A fraudVerifyCode of 0 is left out like any other zero, so the output cannot tell a code
        // of 0 apart from no code at all.
        if (rewardMonitorInfo.fraudVerifyCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 177), rewardMonitorInfo.fraudVerifyCode);
        }
        if (rewardMonitorInfo.interceptReason != null && !rewardMonitorInfo.interceptReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 83), rewardMonitorInfo.interceptReason);
        }
        // When the caller passed a non-null object, this is that same instance, now holding the
        // non-default fields.
        return jSONObject;
    }
}
