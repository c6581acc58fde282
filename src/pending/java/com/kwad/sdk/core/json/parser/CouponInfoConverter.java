/*
 * Maps a coupon's nine display and fetch-time strings to and from a JSONObject. The public
 * parseJson and toJson cast the generic model to CouponInfo and delegate to two private static
 * helpers. The parser normalises every string so none is left null. The writer adds a key only for
 * strings that carry text. Keys are produced at call time by two string decoders from an empty
 * byte array and an index.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a coupon from and to JSON.
 */
public final class CouponInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a CouponInfo, and toJson
        // casts the same way.
        parseFields((CouponInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((CouponInfo) jsonModel, json);
    }

    /**
     * Each of the nine fields is read the same way. optString gives an empty string for a missing
     * key, and a non-string value comes back as its text, so a number 5 becomes "5". A null json
     * returns with no field changed.
     */
    private static void parseFields(CouponInfo couponInfo, JSONObject json) {
        if (json != null) {
            couponInfo.displayName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 202));
            // A JSON null comes back from optString as the text "null"
            if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
                couponInfo.displayName = "";
            }
            // Because of the same JSON-null check after every read, each field is a non-null
            // string once parsing finishes, whether the key held text, a JSON null or nothing.
            couponInfo.displayTitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
            if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
                couponInfo.displayTitle = "";
            }
            couponInfo.displayValue = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 248));
            if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
                couponInfo.displayValue = "";
            }
            couponInfo.displayBase = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 250));
            if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
                couponInfo.displayBase = "";
            }
            couponInfo.displayType = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 249));
            if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
                couponInfo.displayType = "";
            }
            couponInfo.displayActionWords = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
            if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
                couponInfo.displayActionWords = "";
            }
            couponInfo.displayDiscount = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 17));
            if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
                couponInfo.displayDiscount = "";
            }
            // The fetch times are kept as the strings given; no conversion into a number or date
            // happens here, so any format passes through unchecked.
            couponInfo.startFetchTime = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 10));
            if (JSONObject.NULL.toString().equals(couponInfo.startFetchTime)) {
                couponInfo.startFetchTime = "";
            }
            couponInfo.endFetchTime = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 197));
            if (JSONObject.NULL.toString().equals(couponInfo.endFetchTime)) {
                couponInfo.endFetchTime = "";
            }
        }
    }

    /**
     * Each string is written only when it is non-null and non-empty. If every field is blank, the
     * passed object comes back unchanged, or a new empty object is returned when json is null.
     */
    private static JSONObject toJsonObject(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (couponInfo.displayName != null && !couponInfo.displayName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 114), couponInfo.displayName);
        }
        if (couponInfo.displayTitle != null && !couponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 28), couponInfo.displayTitle);
        }
        if (couponInfo.displayValue != null && !couponInfo.displayValue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 230), couponInfo.displayValue);
        }
        if (couponInfo.displayBase != null && !couponInfo.displayBase.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 87), couponInfo.displayBase);
        }
        if (couponInfo.displayType != null && !couponInfo.displayType.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 226), couponInfo.displayType);
        }
        if (couponInfo.displayActionWords != null && !couponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 195), couponInfo.displayActionWords);
        }
        if (couponInfo.displayDiscount != null && !couponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 34), couponInfo.displayDiscount);
        }
        // The fetch times follow the same rule, so a coupon parsed from JSON without them writes
        // neither key back.
        if (couponInfo.startFetchTime != null && !couponInfo.startFetchTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 58), couponInfo.startFetchTime);
        }
        if (couponInfo.endFetchTime != null && !couponInfo.endFetchTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 188), couponInfo.endFetchTime);
        }
        // The caller's own object, when one was passed, is returned with the new keys added to
        // whatever it already held.
        return json;
    }
}
