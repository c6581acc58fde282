package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MerchantLiveReservationParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, json);
    }

    /**
     * A null source returns without touching any field.
     */
    private static void fillFromJson(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        merchantLiveReservationInfo.title = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
        // optString returns the text "null" for a JSON null value; this turns it into "".
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 71));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        // A missing or non-numeric count reads as 0.
        merchantLiveReservationInfo.bookUserCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 215));
        merchantLiveReservationInfo.liveStartTime = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        // A missing flag reads as false.
        merchantLiveReservationInfo.displayWeakCard = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 94));
        // The list is replaced by a new empty one before reading, so earlier entries are dropped
        // and an absent array leaves an empty list rather than null.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray urlArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 103));
        if (urlArray != null) {
            int i = 0;
            while (true) {
                if (!(i < urlArray.length())) {
                    break;
                }
                // Elements must be strings. Any other type, JSON null included, makes this cast
                // throw ClassCastException, and every field after it stays unset.
                merchantLiveReservationInfo.bookUserUrlList.add((String) urlArray.opt(i));
                i++;
            }
        }
        merchantLiveReservationInfo.displayBookCount = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 81));
        // The card is created and assigned before it parses, so playEndCard is non-null after any
        // non-null parse, even when its key is absent.
        AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard = liveReservationPlayEndInfo;
        liveReservationPlayEndInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 83)));
    }

    private static JSONObject toJsonObject(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = merchantLiveReservationInfo.title;
        // A null or empty title is skipped, and either one reads back as "".
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 16), merchantLiveReservationInfo.title);
        }
        String userHeadUrl = merchantLiveReservationInfo.userHeadUrl;
        if (userHeadUrl != null && !userHeadUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 22), merchantLiveReservationInfo.userHeadUrl);
        }
        // Example: a bookUserCount of 0 writes no key, and optInt then reads it back as 0.
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 236), merchantLiveReservationInfo.bookUserCount);
        }
        String liveStartTime = merchantLiveReservationInfo.liveStartTime;
        if (liveStartTime != null && !liveStartTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 124), merchantLiveReservationInfo.displayWeakCard);
        }
        // This has no check, so an empty list is still passed to JsonUtils.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 250), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), merchantLiveReservationInfo.displayBookCount);
        }
        // The card goes to JsonUtils whatever its value and is serialised as its own model.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 168), merchantLiveReservationInfo.playEndCard);
        return json;
    }
}
