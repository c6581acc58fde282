/*
 * Copies the bid fields of an AdBid to and from an org.json object. parseJson and toJson cast the
 * generic JsonModel to AdBid and hand it to private static helpers that do the work. Numbers are
 * read with optLong or optInt, so a missing or non-numeric key yields 0. Strings are read with
 * optString, which turns "null" into an empty string. Writing skips every zero number and every
 * null or empty string, so those fields read back as their defaults on the next parse.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public  final class AdBidJsonParser implements JsonConverter {
    /**
     * The cast throws ClassCastException if the model is not an AdBid; the same holds for toJson.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdBid) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdBid) jsonModel, json);
    }

    /**
     * A null object returns at once and leaves every field of adBid as it was.
     */
    private static void fillFromJson(AdBid adBid, JSONObject json) {
        if (json == null) {
            return;
        }
        adBid.creativeId = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 38));
        adBid.ecpm = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 46));
        adBid.bidEcpm = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 182));
        adBid.winNoticeUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 60));
        // optString turns a JSON null value into the text "null". Comparing with
        // JSONObject.NULL.toString() resets that to "", and it also clears a real string "null".
        if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }

        adBid.materialId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        if (JSONObject.NULL.toString().equals(adBid.materialId)) {
            adBid.materialId = "";
        }
    }

    /**
     * Adds to the caller's object when one is given, otherwise to a new one, and returns it.
     */
    private static JSONObject toJsonObject(AdBid adBid, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adBid.creativeId != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 96), adBid.creativeId);
        }
        if (adBid.ecpm != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 0), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 70), adBid.bidEcpm);
        }
        if (adBid.winNoticeUrl != null && !adBid.winNoticeUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 144), adBid.winNoticeUrl);
        }
        if (adBid.materialId != null && !adBid.materialId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 150), adBid.materialId);
        }
        return json;
    }
}
