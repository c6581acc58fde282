/*
 * Converts an AdMatrixInfo.BottomBannerInfo's size type and ad type, both ints, to and from a
 * JSONObject. parseJson reads each field with optInt, which gives 0 for a missing or non-numeric
 * key. toJson writes only nonzero values, so 0 and an absent key stand for the same state.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BottomBannerInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdMatrixInfo.BottomBannerInfo bottomBannerInfo = (AdMatrixInfo.BottomBannerInfo) jsonModel;
        if (jSONObject != null) {
            bottomBannerInfo.bannerSizeType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 218));
            bottomBannerInfo.bannerAdType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 59));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdMatrixInfo.BottomBannerInfo bottomBannerInfo = (AdMatrixInfo.BottomBannerInfo) jsonModel;
        // The caller's object is filled in place and returned; a null argument gets a new object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The write key comes from a separate decoder call, so a value round-trips only when it
        // decodes to the same name the read uses.
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 154), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 166), bottomBannerInfo.bannerAdType);
        }
        return jSONObject;
    }
}
