/*
 * Reads and writes three integer fields of AdStyleInfo.PlayDetailInfo.DetailCommonInfo to and from
 * a JSONObject. Each public method casts the JsonModel and delegates to a private static helper.
 * Parsing takes every field from the object, and building emits only the non-zero ones.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DetailCommonInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the fields alone. Otherwise each key that is missing or not numeric
     * sets its field to 0, so a partial object resets the other settings.
     */
    private static void parseFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            detailCommonInfo.middleEndcardShowTime = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
            detailCommonInfo.rewardFullClickSwitch = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 12));
            detailCommonInfo.rewardInteractionType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 67));
        }
    }

    /**
     * The object passed in is changed and returned; a null argument gets a new JSONObject.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is the parse default, so only non-zero settings are emitted. An all-zero model adds
        // nothing, and a new object stays empty.
        if (detailCommonInfo.middleEndcardShowTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 132), detailCommonInfo.middleEndcardShowTime);
        }
        if (detailCommonInfo.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 81), detailCommonInfo.rewardFullClickSwitch);
        }
        if (detailCommonInfo.rewardInteractionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 239), detailCommonInfo.rewardInteractionType);
        }
        return jSONObject;
    }
}
