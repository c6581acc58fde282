/*
 * Converts AdProductInfo (icon, name, prices, coupons, volume, rating and a seckill block) between
 * the model and org.json. fillFromJson replaces every field: absent or JSON-null strings become
 * empty strings, the coupon list is built element by element, and a SpikeInfo is always created.
 * toJsonObject mirrors this, writing strings only when they are non-empty but always writing the
 * coupon list and the seckill model. The nested CouponInfo and SpikeInfo read themselves through
 * their own parseJson.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProductInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdProductInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((AdProductInfo) jsonModel, jSONObject);
    }



    /**
     * A null source returns before any assignment, so the model keeps whatever it held. Otherwise
     * each of the eight fields is overwritten.
     */
    private static void fillFromJson(AdProductInfo adProductInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adProductInfo.icon = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 214));
        // A payload whose icon value is JSON null gives optString the text "null". This check maps
        // it to "", the same result as a missing key.
        if (JSONObject.NULL.toString().equals(adProductInfo.icon)) {
            adProductInfo.icon = "";
        }
        adProductInfo.name = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 21));
        if (JSONObject.NULL.toString().equals(adProductInfo.name)) {
            adProductInfo.name = "";
        }
        adProductInfo.price = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 48));
        if (JSONObject.NULL.toString().equals(adProductInfo.price)) {
            adProductInfo.price = "";
        }
        adProductInfo.originPrice = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
        if (JSONObject.NULL.toString().equals(adProductInfo.originPrice)) {
            adProductInfo.originPrice = "";
        }
        // The list is never null after parsing. An absent or non-array value leaves it empty, and
        // an array of three entries yields three CouponInfo objects in array order.
        adProductInfo.couponList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                CouponInfo couponInfo = new CouponInfo();
                // optJSONObject returns null for an element that is not an object; the CouponInfo
                // is still created and added.
                couponInfo.parseJson(optJSONArray.optJSONObject(i));
                adProductInfo.couponList.add(couponInfo);
            }
        }
        adProductInfo.volume = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 219));
        if (JSONObject.NULL.toString().equals(adProductInfo.volume)) {
            adProductInfo.volume = "";
        }
        adProductInfo.rating = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(adProductInfo.rating)) {
            adProductInfo.rating = "";
        }
        adProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
        // SpikeInfo exists after every non-null parse. It receives null from optJSONObject when
        // the key is missing or not an object.
        adProductInfo.seckillInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 46)));
    }

    private static JSONObject toJsonObject(AdProductInfo adProductInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty strings are left out, since parsing turns an absent key back into "" anyway.
        if (adProductInfo.icon != null && !adProductInfo.icon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 117), adProductInfo.icon);
        }
        if (adProductInfo.name != null && !adProductInfo.name.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 13), adProductInfo.name);
        }
        if (adProductInfo.price != null && !adProductInfo.price.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 8), adProductInfo.price);
        }
        if (adProductInfo.originPrice != null && !adProductInfo.originPrice.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 239), adProductInfo.originPrice);
        }
        // The coupon list is written unconditionally, unlike the strings around it.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 150), adProductInfo.couponList);
        if (adProductInfo.volume != null && !adProductInfo.volume.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 7), adProductInfo.volume);
        }
        if (adProductInfo.rating != null && !adProductInfo.rating.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 191), adProductInfo.rating);
        }
        // The seckill model is always handed to putJsonModel, matching the parser, which always
        // creates it.
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 226), adProductInfo.seckillInfo);
        return jSONObject;
    }
}
