/*
 * Maps an ImpInfo request model to and from a flat JSONObject, with one nested object for its
 * URLPackage. The public JsonConverter methods cast the generic model and delegate to private
 * static helpers. Parsing fills every field, turning absent keys into 0 or the empty string.
 * Serialising skips numeric fields equal to zero and strings that are null or empty, so a model
 * holding only defaults writes little besides the URL package. Keys on both sides come from
 * decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ImpInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException when the model is not an ImpInfo.
        parseJson13((ImpInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ImpInfo) jsonModel, jSONObject);
    }

    /**
     * A null source returns early and leaves every existing field of impInfo as it was, rather
     * than resetting it.
     */
    private static void parseJson13(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong and optInt return 0 when the key is missing or its value cannot be coerced to a
        // number, so absent keys read as zero.
        impInfo.pageScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 131));
        impInfo.subPageScene = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 70));
        impInfo.sdkExtraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, 31));
        // optString renders a JSON null as the text "null". This check maps that text, and a
        // literal "null" string, back to empty so the field does not hold it.
        if (JSONObject.NULL.toString().equals(impInfo.sdkExtraData)) {
            impInfo.sdkExtraData = "";
        }
        impInfo.posId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 236));
        impInfo.entryScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 67));
        impInfo.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 197));
        impInfo.action = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 13));
        impInfo.width = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 115));
        impInfo.height = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 67));
        impInfo.cpmBidFloor = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 56));
        impInfo.adStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 8));
        // A new URLPackage is assigned on every parse, even when the nested object is absent, so
        // any earlier urlPackage is replaced. What its parseJson does with a null argument depends
        // on URLPackage.
        impInfo.urlPackage = new URLPackage();
        impInfo.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 141)));
        impInfo.promoteId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(impInfo.promoteId)) {
            impInfo.promoteId = "";
        }
        impInfo.comment = jSONObject.optString(StringDecoder.decode(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(impInfo.comment)) {
            impInfo.comment = "";
        }
        impInfo.backUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 137));
        if (JSONObject.NULL.toString().equals(impInfo.backUrl)) {
            impInfo.backUrl = "";
        }
        impInfo.userCommRateBuying = jSONObject
                .optLong(StringDecoder.decode(new byte[]{}, 150));
        impInfo.userCommRateSharing = jSONObject
                .optLong(StringDecoder.decode(new byte[]{}, 110));
        impInfo.screenOrientation = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 76));
        impInfo.extraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(impInfo.extraData)) {
            impInfo.extraData = "";
        }
    }

    /**
     * Creates the target when it is null and returns whichever object was written, so callers can
     * also merge into an existing object.
     */
    private static JSONObject toJson(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset. A pageScene of 0 writes no key, and parsing reads a missing key
        // back as 0. A pageScene of 5 writes the key.
        if (impInfo.pageScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 186), impInfo.pageScene);
        }
        if (impInfo.subPageScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), impInfo.subPageScene);
        }
        // Strings are written only when non-null and non-empty. A null field and an empty one both
        // produce no key, and both parse back as the empty string.
        if (impInfo.sdkExtraData != null && !impInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 65), impInfo.sdkExtraData);
        }
        if (impInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 112), impInfo.posId);
        }
        if (impInfo.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 65), impInfo.entryScene);
        }
        if (impInfo.adNum != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 49), impInfo.adNum);
        }
        if (impInfo.action != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 108), impInfo.action);
        }
        if (impInfo.width != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 228), impInfo.width);
        }
        if (impInfo.height != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 76), impInfo.height);
        }
        if (impInfo.cpmBidFloor != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 1), impInfo.cpmBidFloor);
        }
        if (impInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 40), impInfo.adStyle);
        }
        // The URL package goes to putModel with no zero, null or empty guard, unlike every other
        // field here.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 111), impInfo.urlPackage);
        if (impInfo.promoteId != null && !impInfo.promoteId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 113), impInfo.promoteId);
        }
        if (impInfo.comment != null && !impInfo.comment.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 2), impInfo.comment);
        }
        if (impInfo.backUrl != null && !impInfo.backUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 152), impInfo.backUrl);
        }
        if (impInfo.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 147), impInfo.userCommRateBuying);
        }
        if (impInfo.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 77), impInfo.userCommRateSharing);
        }
        if (impInfo.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 1), impInfo.screenOrientation);
        }
        if (impInfo.extraData != null && !impInfo.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 124), impInfo.extraData);
        }
        return jSONObject;
    }
}
