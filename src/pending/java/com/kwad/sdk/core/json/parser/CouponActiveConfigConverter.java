/*
 * Maps a coupon activity config to and from a JSONObject. parseJson and toJson cast the generic
 * model and hand it to two private static helpers. Parsing reads three ints and three strings and
 * fills three nested models. Writing emits only non-default scalars and always hands the three
 * nested models to JsonUtils.putJsonModel. Each key is produced at call time by one of two string
 * decoders from an empty byte array and an index, so no key text appears in the source.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a coupon activity config from and to JSON.
 */
public final class CouponActiveConfigConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException when given any other JsonModel type, and the same
        // holds for toJson.
        parseFields((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    /**
     * A null json returns with every field untouched. Otherwise each field is overwritten: a
     * missing int key gives 0 through optInt, and a missing string key gives an empty string
     * through optString.
     */
    private static void parseFields(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        if (json != null) {
            couponActiveConfig.popUpShowTimeSeconds = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
            couponActiveConfig.title = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
            // A JSON null comes back from optString as the text "null"
            if (JSONObject.NULL.toString().equals(couponActiveConfig.title)) {
                couponActiveConfig.title = "";
            }
            // Like title above, the two other strings end up non-null after parsing, since both a
            // missing key and a JSON null become an empty string.
            couponActiveConfig.secondTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 172));
            if (JSONObject.NULL.toString().equals(couponActiveConfig.secondTitle)) {
                couponActiveConfig.secondTitle = "";
            }
            couponActiveConfig.bottomTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 29));
            if (JSONObject.NULL.toString().equals(couponActiveConfig.bottomTitle)) {
                couponActiveConfig.bottomTitle = "";
            }
            couponActiveConfig.videoThreshold = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
            couponActiveConfig.videoSeconds = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 192));
            // A fresh TemplateConfig is assigned before its own parseJson runs, so each parse
            // replaces the previous object instead of reusing it. The argument is null when the
            // key is missing or its value is not an object.
            couponActiveConfig.couponOpenConfig = new TemplateConfig();
            couponActiveConfig.couponOpenConfig.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 179)));
            couponActiveConfig.couponInfoConfig = new TemplateConfig();
            couponActiveConfig.couponInfoConfig.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 158)));
            // The activity info is handled the same way: a new instance is always assigned,
            // whatever the nested object holds.
            couponActiveConfig.activityInfo = new ActivityInfo();
            couponActiveConfig.activityInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 240)));
        }
    }

    /**
     * Writes into the passed object and returns that same object, or starts a new one when json is
     * null. Zero ints and null or empty strings are skipped, so popUpShowTimeSeconds 0 and title
     * "" add no keys.
     */
    private static JSONObject toJsonObject(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (couponActiveConfig.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 117), couponActiveConfig.popUpShowTimeSeconds);
        }
        if (couponActiveConfig.title != null && !couponActiveConfig.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 172), couponActiveConfig.title);
        }
        if (couponActiveConfig.secondTitle != null && !couponActiveConfig.secondTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 173), couponActiveConfig.secondTitle);
        }
        if (couponActiveConfig.bottomTitle != null && !couponActiveConfig.bottomTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 88), couponActiveConfig.bottomTitle);
        }
        if (couponActiveConfig.videoThreshold != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 213), couponActiveConfig.videoThreshold);
        }
        if (couponActiveConfig.videoSeconds != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 42), couponActiveConfig.videoSeconds);
        }
        // The nested models are passed on whatever their value, with no null or default check like
        // the one the scalars above get.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 230), couponActiveConfig.couponOpenConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 227), couponActiveConfig.couponInfoConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 239), couponActiveConfig.activityInfo);
        return json;
    }
}
