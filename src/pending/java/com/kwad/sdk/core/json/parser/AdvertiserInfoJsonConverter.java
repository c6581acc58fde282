/*
 * Converts an advertiser record nested in AdInfo to and from a JSONObject. It covers a long id,
 * seven strings, a follow flag and a fan count. The JsonConverter methods cast the generic model
 * and delegate to private static parseFields and toFields. After parsing a non-null object, no
 * string field is null, because optString falls back to empty and any "null" text is cleared.
 * Serialising drops each field at its default: 0, false, or a null or empty string.
 */
package com.kwad.sdk.core.json.parser;

import stringguard.runtime.codec.decode.support.EncryptedStringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public final class AdvertiserInfoJsonConverter
        implements JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        parseFields((com.kwad.sdk.core.response.model.AdInfo.AdvertiserInfo) object, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        return toFields((com.kwad.sdk.core.response.model.AdInfo.AdvertiserInfo) object, jSONObject);
    }

    /**
     * Does nothing for null input, so the model keeps its earlier values. Each string goes through
     * the same two steps: optString, then a comparison with JSONObject.NULL's text, so JSON null
     * becomes empty instead of the word "null".
     */
    private static void parseFields(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        advertiserInfo.userId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 194));
        advertiserInfo.userName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 76));
        // equals is called on the constant's text, so the check works whatever the field holds,
        // including the empty fallback for a missing key.
        if (jSONObject.NULL.toString().equals(advertiserInfo.userName)) {
            advertiserInfo.userName = "";
        }
        advertiserInfo.rawUserName = jSONObject.optString(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 183));
        if (jSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
            advertiserInfo.rawUserName = "";
        }
        advertiserInfo.userGender = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 129));
        if (jSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
            advertiserInfo.userGender = "";
        }
        advertiserInfo.portraitUrl = jSONObject.optString(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 140));
        if (jSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
            advertiserInfo.portraitUrl = "";
        }
        advertiserInfo.adAuthorText = jSONObject.optString(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 3));
        if (jSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
            advertiserInfo.adAuthorText = "";
        }
        advertiserInfo.authorIconGuide = jSONObject.optString(
                EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 253));
        if (jSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
            advertiserInfo.authorIconGuide = "";
        }
        // optBoolean is true only for a JSON true or a string reading "true" in any letter case. A
        // missing key or any other value gives false.
        advertiserInfo.followed = jSONObject.optBoolean(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        // A missing or non-numeric fan count gives 0.
        advertiserInfo.fansCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 246));
        advertiserInfo.brief = jSONObject.optString(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 123));
        if (jSONObject.NULL.toString().equals(advertiserInfo.brief)) {
            advertiserInfo.brief = "";
        }
    }

    /**
     * Writes into the caller's object, or a fresh one when none is passed, and checks each field
     * against its default before writing it.
     */
    private static JSONObject toFields(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long j = advertiserInfo.userId;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 175), advertiserInfo.userId);
        }
        String str = advertiserInfo.userName;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 187), advertiserInfo.userName);
        }
        str = advertiserInfo.rawUserName;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 34), advertiserInfo.rawUserName);
        }
        str = advertiserInfo.userGender;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 70), advertiserInfo.userGender);
        }
        str = advertiserInfo.portraitUrl;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 13), advertiserInfo.portraitUrl);
        }
        str = advertiserInfo.adAuthorText;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 8), advertiserInfo.adAuthorText);
        }
        str = advertiserInfo.authorIconGuide;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 230),
                    advertiserInfo.authorIconGuide);
        }
        // followed is written only when true, so false and absent look the same in the output.
        boolean bool = advertiserInfo.followed;
        if (bool) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 39),
                    advertiserInfo.followed);
        }
        // A zero fan count is omitted the same way. A negative count is still written, since only
        // 0 is tested.
        int i = advertiserInfo.fansCount;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 145),
                    advertiserInfo.fansCount);
        }
        str = advertiserInfo.brief;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 160), advertiserInfo.brief);
        }
        return jSONObject;
    }
}
