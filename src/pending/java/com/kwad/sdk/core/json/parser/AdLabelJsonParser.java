/*
 * Maps AdLabelImpl fields to and from JSON for the JsonConverter interface: two ints, five strings
 * and a long bid floor. Reading takes each value with optInt, optString or optLong, so missing
 * keys become 0 or an empty string, and it turns the text "null" into an empty string. Writing
 * adds only non-default values, so an AdLabelImpl with every field at 0 or empty serialises to an
 * empty object.
 */
package com.kwad.sdk.core.json.parser;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLabelJsonParser implements JsonConverter {
    private static void readFields(AdLabelImpl adLabel, JSONObject json) {
        // Null JSON returns early and leaves every field at its previous value.
        if (json == null) {
            return;
        }
        adLabel.thirdAge = json.optInt(decodeAndDecrypt(new byte[]{}, 102));
        adLabel.thirdGender = json.optInt(decodeString(new byte[]{}, 201));
        adLabel.thirdInterest = json.optString(decodeString(new byte[]{}, 179));
        // Every string field below is normalised the same way: the text "null" becomes "", so
        // writeFields treats it as absent.
        if (JSONObject.NULL.toString().equals(adLabel.thirdInterest)) {
            adLabel.thirdInterest = "";
        }
        adLabel.prevTitle = json.optString(decodeAndDecrypt(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(adLabel.prevTitle)) {
            adLabel.prevTitle = "";
        }
        adLabel.postTitle = json.optString(decodeAndDecrypt(new byte[]{}, 238));
        if (JSONObject.NULL.toString().equals(adLabel.postTitle)) {
            adLabel.postTitle = "";
        }
        adLabel.historyTitle = json.optString(decodeString(new byte[]{}, 254));
        if (JSONObject.NULL.toString().equals(adLabel.historyTitle)) {
            adLabel.historyTitle = "";
        }
        adLabel.channel = json.optString(decodeString(new byte[]{}, 92));
        if (JSONObject.NULL.toString().equals(adLabel.channel)) {
            adLabel.channel = "";
        }
        // optLong gives 0 for a missing key, which writeFields then skips.
        adLabel.cpmBidFloor = json.optLong(decodeAndDecrypt(new byte[]{}, 224));
    }

    private static JSONObject writeFields(AdLabelImpl adLabel, JSONObject json) {
        // A missing target is replaced by a new object; callers must use the returned one.
        if (json == null) {
            json = new JSONObject();
        }
        if (adLabel.thirdAge != 0) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 33), adLabel.thirdAge);
        }
        if (adLabel.thirdGender != 0) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 239), adLabel.thirdGender);
        }
        if (adLabel.thirdInterest != null && !adLabel.thirdInterest.equals("")) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 163), adLabel.thirdInterest);
        }
        if (adLabel.prevTitle != null && !adLabel.prevTitle.equals("")) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 180), adLabel.prevTitle);
        }
        if (adLabel.postTitle != null && !adLabel.postTitle.equals("")) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 226), adLabel.postTitle);
        }
        if (adLabel.historyTitle != null && !adLabel.historyTitle.equals("")) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 205), adLabel.historyTitle);
        }
        if (adLabel.channel != null && !adLabel.channel.equals("")) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 160), adLabel.channel);
        }
        // A floor of exactly 0 is not written, so after a round trip it cannot be told apart from
        // an absent floor.
        if (adLabel.cpmBidFloor != 0) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 24), adLabel.cpmBidFloor);
        }
        return json;
    }

    @Override
    public void readFields(JsonModel model, JSONObject json) {
        // Casts without checking; any other JsonModel throws ClassCastException.
        readFields((AdLabelImpl) model, json);
    }

    @Override
    public JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((AdLabelImpl) model, json);
    }
}
