/*
 * Converts a splash preload item's cache time, expiry time, preload id and material type to and
 * from a JSONObject. Reads use org.json defaults: 0 for numbers and "" for a missing id. Writes
 * skip any field still at that default, so an all-default item serializes to an empty object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class PreLoadItemJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem) object, json);
    }

    private static void readFields(com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem obj, JSONObject json) {
        if (json == null) return;
        // Both times come from optLong, so a missing or non-numeric value becomes 0.
        obj.cacheTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 118));
        obj.expiredTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 146));
        obj.preloadId = json.optString(NativeStringDecoder.decodeString(new byte[0], 182));
        // optString turns a JSON null into the text "null". That text, and a literal "null"
        // string, are normalised to "", the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(obj.preloadId)) {
            obj.preloadId = "";
        }
        obj.materialType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 250));
    }

    private static JSONObject writeFields(com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem item, JSONObject json) {
        if (json == null) json = new JSONObject();
        if (item.cacheTime != 0L) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 252), item.cacheTime);
        if (item.expiredTime != 0L) com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 16), item.expiredTime);
        // The id is written only when non-null and non-empty, matching the "" that reading
        // produces for an absent id.
        if (item.preloadId != null && !item.preloadId.equals("")) com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 152), item.preloadId);
        if (item.materialType != 0) com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 174), item.materialType);
        return json;
    }
}
