/*
 * Maps a PatchEcInfo, made of nine string fields plus an integer platformTypeCode, between a model
 * object and a JSON object. parseJson and toJson only cast the generic model and delegate to the
 * two private static helpers, so passing any other model type throws a ClassCastException. Reading
 * overwrites every field from the object. Writing adds only fields that hold a non-default value,
 * so empty strings and a zero code are left out of the output.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PatchEcInfoConverter
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject parent) {
        return writePatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, parent);
    }


    /**
     * Does nothing when source is null, leaving every field of target at its previous value;
     * otherwise every field is overwritten, and missing keys give defaults.
     */
    private static void readPatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo target, JSONObject source) {
        if (source == null) {
            return;
        }
        // optString returns an empty string for a missing key, while a key holding JSON null can
        // come back as the text "null". The check that follows maps that text to an empty string,
        // so absent and null keys end the same way. The same pattern repeats for each string field
        // below.
        target.strongStyleItemId = source.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(target.strongStyleItemId)) {
            target.strongStyleItemId = "";
        }
        target.strongStylePicUrl = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(target.strongStylePicUrl)) {
            target.strongStylePicUrl = "";
        }
        target.strongStyleItemUrl = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(target.strongStyleItemUrl)) {
            target.strongStyleItemUrl = "";
        }
        target.strongStyleItemPrice = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(target.strongStyleItemPrice)) {
            target.strongStyleItemPrice = "";
        }
        target.strongStylePriceAfterComm = source.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(target.strongStylePriceAfterComm)) {
            target.strongStylePriceAfterComm = "";
        }
        target.strongStyleUserCommAmountBuying = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 55));
        if (JSONObject.NULL.toString().equals(target.strongStyleUserCommAmountBuying)) {
            target.strongStyleUserCommAmountBuying = "";
        }
        target.strongStyleUserCommAmountSharing = source.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(target.strongStyleUserCommAmountSharing)) {
            target.strongStyleUserCommAmountSharing = "";
        }
        target.nebulaKwaiLink = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 135));
        if (JSONObject.NULL.toString().equals(target.nebulaKwaiLink)) {
            target.nebulaKwaiLink = "";
        }
        target.linkCode = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(target.linkCode)) {
            target.linkCode = "";
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number; a value
        // such as "abc" becomes 0, while the text "12" still yields 12.
        target.platformTypeCode = source.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 202));
    }


    /**
     * Writes into target when one is supplied, so callers can merge these keys into an existing
     * object, and creates a fresh JSONObject when target is null; the object used is returned in
     * both cases.
     */
    private static JSONObject writePatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        // Null and empty strings are skipped, so a field that was read from a missing key is not
        // written out; a "null" read from JSON was already turned into an empty string and is
        // skipped too.
        if ((source.strongStyleItemId != null) && (!source.strongStyleItemId.equals(""))) {
            JsonUtils.putValue(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 106), source.strongStyleItemId);
        }
        if ((source.strongStylePicUrl != null) && (!source.strongStylePicUrl.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 143), source.strongStylePicUrl);
        }
        if ((source.strongStyleItemUrl != null) && (!source.strongStyleItemUrl.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 12), source.strongStyleItemUrl);
        }
        if ((source.strongStyleItemPrice != null) && (!source.strongStyleItemPrice.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 107), source.strongStyleItemPrice);
        }
        if ((source.strongStylePriceAfterComm != null) && (!source.strongStylePriceAfterComm.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 112), source.strongStylePriceAfterComm);
        }
        if ((source.strongStyleUserCommAmountBuying != null) && (!source.strongStyleUserCommAmountBuying.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 106), source.strongStyleUserCommAmountBuying);
        }
        if ((source.strongStyleUserCommAmountSharing != null) && (!source.strongStyleUserCommAmountSharing.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 70), source.strongStyleUserCommAmountSharing);
        }
        if ((source.nebulaKwaiLink != null) && (!source.nebulaKwaiLink.equals(""))) {
            JsonUtils.putValue(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 118), source.nebulaKwaiLink);
        }
        if ((source.linkCode != null) && (!source.linkCode.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 145), source.linkCode);
        }
        // Zero is treated as unset and omitted, so a platformTypeCode of 0 cannot be told apart
        // from a missing key when this output is read back.
        if (source.platformTypeCode != 0) {
            JsonUtils.putValue(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 82), source.platformTypeCode);
        }
        return target;
    }
}
