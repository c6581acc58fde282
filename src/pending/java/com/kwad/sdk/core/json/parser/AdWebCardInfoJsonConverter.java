/*
 * Converts the AdWebCardInfo nested in AdStyleInfo.PlayEndInfo to and from a JSONObject. It covers
 * two long type values, card URL and data strings, a play count, and two long time values.
 * parseJson and toJson cast the generic model and delegate to private static helpers. Parsing uses
 * opt getters, so missing keys give 0 or empty text. toFields writes only fields that differ from
 * those same defaults, so both directions treat 0 and empty as unset.
 */
package com.kwad.sdk.core.json.parser;

import stringguard.runtime.codec.decode.support.EncryptedStringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

public final class AdWebCardInfoJsonConverter
        implements JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        parseFields((com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.AdWebCardInfo) object, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        return toFields((com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.AdWebCardInfo) object, jSONObject);
    }

    /**
     * A null source is ignored. Otherwise every field is overwritten, even with 0 when its key is
     * absent, so a partial JSON object resets the fields it lacks.
     */
    private static void parseFields(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong coerces numeric strings and doubles, so for example 3.9 becomes 3. Any other
        // value yields 0.
        adWebCardInfo.typeLandscape = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 51));
        adWebCardInfo.typePortrait = jSONObject.optLong(
                NativeStringDecoder.decodeString(new byte[]{}, 216));
        adWebCardInfo.cardUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 78));
        // optString hands back JSON null as "null", and this resets it to empty so cardUrl never
        // holds that word after a parse.
        if (jSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
            adWebCardInfo.cardUrl = "";
        }
        adWebCardInfo.cardData = jSONObject.optString(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 36));
        if (jSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
            adWebCardInfo.cardData = "";
        }
        adWebCardInfo.cardShowPlayCount = jSONObject.optInt(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 44));
        adWebCardInfo.cardShowTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 55));
        adWebCardInfo.cardDelayTime = jSONObject.optLong(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 7));
    }

    /**
     * When the caller passes an object, it is reused, so keys already present stay unless a field
     * below overwrites them. The method returns that object, or a new one if null was passed.
     */
    private static JSONObject toFields(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long j = adWebCardInfo.typeLandscape;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 180), adWebCardInfo.typeLandscape);
        }
        j = adWebCardInfo.typePortrait;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 187),
                    adWebCardInfo.typePortrait);
        }
        String str = adWebCardInfo.cardUrl;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 28),
                    adWebCardInfo.cardUrl);
        }
        str = adWebCardInfo.cardData;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 183), adWebCardInfo.cardData);
        }
        // A play count of 0 is omitted like the other zero fields. A negative count is still
        // written, because only 0 is checked.
        int i = adWebCardInfo.cardShowPlayCount;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 0), adWebCardInfo.cardShowPlayCount);
        }
        j = adWebCardInfo.cardShowTime;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 92), adWebCardInfo.cardShowTime);
        }
        j = adWebCardInfo.cardDelayTime;
        if (j != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 239), adWebCardInfo.cardDelayTime);
        }
        return jSONObject;
    }
}
