/*
 * Reads and writes the AdPreloadInfo nested in AdInfo through the JsonConverter pair; the public
 * methods cast the model and delegate to static helpers. Parsing maps absent values to defaults.
 * Serializing leaves out an empty id and a zero type, so they read back as those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdPreloadInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }



    private static void fillFromJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adPreloadInfo.preloadId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
        // optString returns the text "null" for a JSON null, so that text becomes an empty string,
        // the same as a missing key.
        if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
            adPreloadInfo.preloadId = "";
        }
        // optInt gives 0 when the key is missing or the value is not numeric.
        adPreloadInfo.preloadType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
        // The fallback tips text comes from a decoder call and is used only when the key is
        // absent.
        adPreloadInfo.preloadTips = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 132), new String(StringDecoder.decodeAndDecrypt(new byte[]{}, 172)));
        // The fallback is parsed with new Integer. It must be a decimal integer string, or
        // construction throws NumberFormatException.
        adPreloadInfo.validityPeriod = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 170), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 188)).intValue());
    }

    private static JSONObject toJsonObject(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty ids are skipped because the parser produces an empty id anyway when the
        // key is absent.
        if (adPreloadInfo.preloadId != null && !adPreloadInfo.preloadId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 66), adPreloadInfo.preloadId);
        }
        if (adPreloadInfo.preloadType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 112), adPreloadInfo.preloadType);
        }
        // Tips and validity period are written unconditionally, since their parse fallbacks are
        // not empty defaults.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 237), adPreloadInfo.preloadTips);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 143), adPreloadInfo.validityPeriod);
        return jSONObject;
    }
}
