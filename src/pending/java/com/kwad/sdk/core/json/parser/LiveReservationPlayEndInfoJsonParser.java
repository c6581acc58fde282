/*
 * Reads and writes the two button titles of a live reservation play-end info model as JSON
 * strings. Parsing supplies decoded default titles for missing keys. Serialization writes both
 * fields on every call without checking for null or empty values.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class LiveReservationPlayEndInfoJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString(name, fallback) returns the decoded default given here when the key is absent.
        liveReservationPlayEndInfo.detailBtnTitle = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 190), new String(NativeStringDecoder.decodeString(new byte[0], 122)));
        liveReservationPlayEndInfo.reservationBtnTitle = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 204), new String(NativeStringDecoder.decodeString(new byte[0], 182)));
    }
    
    private static JSONObject toJson(final AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Both titles are put whatever they hold, so a decoded default left by parseFromJson also
        // appears in the output.
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 169), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 197), liveReservationPlayEndInfo.reservationBtnTitle);
        return jsonObject;
    }
}
