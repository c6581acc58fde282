/*
 * Converts an AdVideoPreCacheConfig, which holds an int cache size and a boolean flag, to and from
 * a JSONObject, with keys produced by decoder calls. parseJson and toJson cast the model and pass
 * it to the private reader and writer. The size is always written, but the flag is written only
 * when it is true.
 */
package com.kwad.sdk.core.json.parser;

import protector.runtime.strings.codec.support.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdVideoPreCacheConfigJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdVideoPreCacheConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdVideoPreCacheConfig) jsonModel, json);
    }

    private static void readFields(AdVideoPreCacheConfig entity, JSONObject json) {
        if (json == null) return;
        // The fallback size is parsed from an encoded numeric string
        entity.adVideoPreCacheSize = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 199), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 60)).intValue());
        // optBoolean returns false for a missing key and also accepts the strings "true" or
        // "false" in any letter case.
        entity.continueLoadingAll = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 132));
    }

    private static JSONObject writeFields(AdVideoPreCacheConfig entity, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // There is no zero check here, so a size of 0 still appears in the output.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 220), entity.adVideoPreCacheSize);
        // false is the default value and is left out.
        if (entity.continueLoadingAll) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 102), entity.continueLoadingAll);
        }
        return json;
    }
}
