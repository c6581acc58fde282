/*
 * Maps every field of SceneImpl to and from a JSONObject, including a URLPackage and three nested
 * models that parse themselves. parseJson and toJson cast the generic model to SceneImpl and hand
 * it to readFields or writeFields, and any other JsonModel type throws ClassCastException. Reading
 * overwrites each field from the object and uses org.json defaults for absent keys. Writing skips
 * any field still at its default of zero, null or empty text, so the produced object carries only
 * set values.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SceneJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel baseModel, JSONObject json) {
        readFields((SceneImpl) baseModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel baseModel, JSONObject json) {
        return writeFields((SceneImpl) baseModel, json);
    }

    /**
     * Returns without touching the model when json is null. Otherwise every field below is
     * assigned, even for absent keys, so earlier values are not kept.
     */
    private static void readFields(SceneImpl baseModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh URLPackage replaces any existing one before parsing. optJSONObject returns null
        // when the key is absent or not an object, and that null is what parseJson receives.
        baseModel.urlPackage = new URLPackage();
        baseModel.urlPackage.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 171)));
        // optLong and optInt give 0 when a key is missing or its value cannot be converted to a
        // number.
        baseModel.posId = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 132));
        baseModel.entryScene = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 114));
        baseModel.adNum = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 43));
        baseModel.action = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 74));
        baseModel.width = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 202));
        baseModel.height = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 229));
        baseModel.adStyle = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
        baseModel.screenOrientation = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 177));
        // Like urlPackage, the label, splash and native extra-data models are recreated here, so
        // nested state from a previous parse is dropped even when the matching key is missing.
        baseModel.mKsAdLabel = new AdLabelImpl();
        baseModel.mKsAdLabel.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 145)));
        baseModel.splashExtraData = new SplashExtraDataImpl();
        baseModel.splashExtraData.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 192)));
        baseModel.nativeAdExtraData = new NativeAdExtraDataImpl();
        baseModel.nativeAdExtraData.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 91)));
        // optString turns a JSON null into the text "null". The check below maps that back to the
        // empty string, and it maps a literal "null" string the same way, so {"k":null} and
        // {"k":"null"} both yield "".
        baseModel.promoteId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(baseModel.promoteId)) {
            baseModel.promoteId = "";
        }
        baseModel.comment = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 229));
        if (JSONObject.NULL.toString().equals(baseModel.comment)) {
            baseModel.comment = "";
        }
        // These two rates are read as long, so optLong truncates a fractional value such as 2.7 to
        // 2.
        baseModel.userCommRateBuying = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 143));
        baseModel.userCommRateSharing = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
        baseModel.backUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(baseModel.backUrl)) {
            baseModel.backUrl = "";
        }
        baseModel.bidResponse = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
        if (JSONObject.NULL.toString().equals(baseModel.bidResponse)) {
            baseModel.bidResponse = "";
        }
        baseModel.bidResponseV2 = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
        if (JSONObject.NULL.toString().equals(baseModel.bidResponseV2)) {
            baseModel.bidResponseV2 = "";
        }
    }

    /**
     * Starts a new JSONObject when json is null, so callers must use the returned object rather
     * than the argument.
     */
    private static JSONObject writeFields(SceneImpl baseModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Nested models are passed to putModel with no null or default check, unlike the scalar
        // fields below.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 116), baseModel.urlPackage);
        long posId = baseModel.posId;
        // Zero is treated as unset and omitted, so a posId of 0 and a missing posId produce the
        // same output.
        if (posId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 109), posId);
        }
        long entryScene = baseModel.entryScene;
        if (entryScene != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 114), entryScene);
        }
        int adNum = baseModel.adNum;
        if (adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 194), adNum);
        }
        int action = baseModel.action;
        if (action != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 109), action);
        }
        int width = baseModel.width;
        if (width != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 77), width);
        }
        int height = baseModel.height;
        if (height != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 195), height);
        }
        int adStyle = baseModel.adStyle;
        if (adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 235), adStyle);
        }
        int screenOrientation = baseModel.screenOrientation;
        if (screenOrientation != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 239), screenOrientation);
        }
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 43), baseModel.mKsAdLabel);
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 190), baseModel.splashExtraData);
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 9), baseModel.nativeAdExtraData);
        // Strings are written only when non-null and non-empty, so empty text produced by the null
        // mapping in readFields is dropped again here.
        String promoteId = baseModel.promoteId;
        if (promoteId != null && !promoteId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 223), baseModel.promoteId);
        }
        String comment = baseModel.comment;
        if (comment != null && !comment.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 87), baseModel.comment);
        }
        long userCommRateBuying = baseModel.userCommRateBuying;
        if (userCommRateBuying != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 198), userCommRateBuying);
        }
        long userCommRateSharing = baseModel.userCommRateSharing;
        if (userCommRateSharing != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 167), userCommRateSharing);
        }
        String backUrl = baseModel.backUrl;
        if (backUrl != null && !backUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 57), baseModel.backUrl);
        }
        String bidResponse = baseModel.bidResponse;
        if (bidResponse != null && !bidResponse.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 81), baseModel.bidResponse);
        }
        String bidResponseV2 = baseModel.bidResponseV2;
        if (bidResponseV2 != null && !bidResponseV2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 64), baseModel.bidResponseV2);
        }
        return json;
    }
}
