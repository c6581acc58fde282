/*
 * Moves the fourteen fields of a MaterialFeature between the model and a JSONObject. The fields
 * are ints, longs and URL or id strings. parse overwrites every field from the object's opt
 * getters and replaces JSON-null text with "". toJson emits a key only for non-zero numbers and
 * non-empty strings, adding to the caller's object or to a new one. A feature that holds only
 * defaults therefore produces an empty object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MaterialFeatureJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast requires an AdInfo.AdMaterialInfo.MaterialFeature and throws ClassCastException
        // for other models.
        MaterialFeatureJsonConverter.readFeature((AdInfo.AdMaterialInfo.MaterialFeature)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return MaterialFeatureJsonConverter.writeFeature((AdInfo.AdMaterialInfo.MaterialFeature)jsonModel, jSONObject);
    }

    /**
     * With a null object nothing changes. Otherwise all fourteen fields are assigned, even those
     * whose keys are absent, which then become 0 or "".
     */
    private static void readFeature(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        materialFeature.featureType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 220));
        materialFeature.materialUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 96));
        // optString renders a JSON null as "null"; each string field repeats this check so that
        // only "" marks an absent value.
        if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
            materialFeature.materialUrl = "";
        }
        // optLong converts a number or a numeric string; anything else, or no key, gives 0.
        materialFeature.photoId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 194));
        materialFeature.coverUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 174));
        if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
            materialFeature.coverUrl = "";
        }
        // optInt narrows numbers, so a duration sent as 12.7 is stored as 12.
        materialFeature.videoDuration = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 99));
        materialFeature.firstFrame = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 27));
        if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
            materialFeature.firstFrame = "";
        }
        materialFeature.blurBackgroundUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 155));
        if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
            materialFeature.blurBackgroundUrl = "";
        }
        materialFeature.webpCoverUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 183));
        if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
            materialFeature.webpCoverUrl = "";
        }
        // Width and height are read independently, so one can be 0 while the other is set.
        materialFeature.videoWidth = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 188));
        materialFeature.videoHeight = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 79));
        // The counts are longs, so values above Integer.MAX_VALUE are kept.
        materialFeature.likeCount = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 149));
        materialFeature.commentCount = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 210));
        materialFeature.source = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 40));
        materialFeature.ruleId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 170));
        if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
            materialFeature.ruleId = "";
        }
    }

    /**
     * A null target is replaced by a new object; a non-null target is filled in place and
     * returned.
     */
    private static JSONObject writeFeature(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // Each numeric field is written only when non-zero: featureType 0 adds no key, featureType
        // 2 adds 2.
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 111), materialFeature.featureType);
        }
        if (materialFeature.materialUrl != null && !materialFeature.materialUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 68), materialFeature.materialUrl);
        }
        // photoId is a long, so the zero test and the stored value keep the full 64-bit id.
        if (materialFeature.photoId != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 232), materialFeature.photoId);
        }
        if (materialFeature.coverUrl != null && !materialFeature.coverUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 215), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 16), materialFeature.videoDuration);
        }
        // Strings are written only when they are non-null and non-empty, so "" set while reading a
        // JSON null leaves the key out again.
        if (materialFeature.firstFrame != null && !materialFeature.firstFrame.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 247), materialFeature.firstFrame);
        }
        if (materialFeature.blurBackgroundUrl != null && !materialFeature.blurBackgroundUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 199), materialFeature.blurBackgroundUrl);
        }
        if (materialFeature.webpCoverUrl != null && !materialFeature.webpCoverUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 102), materialFeature.webpCoverUrl);
        }
        // Width and height are checked separately, so a feature with only a width writes a single
        // key.
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 20), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 155), materialFeature.videoHeight);
        }
        if (materialFeature.likeCount != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 144), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 135), materialFeature.commentCount);
        }
        // A source of 0 is treated as unset and omitted.
        if (materialFeature.source != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 237), materialFeature.source);
        }
        // ruleId is the last field checked before the shared object is returned.
        if (materialFeature.ruleId != null && !materialFeature.ruleId.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 158), materialFeature.ruleId);
        }
        return jSONObject2;
    }
}
