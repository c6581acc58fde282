/*
 * Converts an AdStyleInfo.PlayEndInfo to and from JSON: two integers, type and showLandingPage3,
 * and two nested models, adWebCardInfo and endTopToolBarInfo, which parse and serialise
 * themselves. Reads return early on a null source. Writes reuse the supplied object, or create
 * one, and return it.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayEndInfoConverter
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPlayEndInfo((AdStyleInfo.PlayEndInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject parent) {
        return writePlayEndInfo((AdStyleInfo.PlayEndInfo) model, parent);
    }


    private static void readPlayEndInfo(AdStyleInfo.PlayEndInfo target, JSONObject source) {
        if (source == null) {
            return;
        }
        // Both integers default to 0 through optInt when their key is absent or not numeric.
        target.type = source.optInt(NativeStringDecoder.decodeString(new byte[]{}, 183));
        target.showLandingPage3 = source.optInt(NativeStringDecoder.decodeString(new byte[]{}, 246));
        // Nested models are recreated on every read, replacing any previous instance, and receive
        // null from optJSONObject when their key is missing.
        target.adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        target.adWebCardInfo.parseJson(source.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 187)));
        target.endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        target.endTopToolBarInfo.parseJson(source.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 158)));
    }


    private static JSONObject writePlayEndInfo(AdStyleInfo.PlayEndInfo source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        // Zero values are omitted, so 0 and a missing key read back the same way.
        if (source.type != 0) {
            JsonUtils.putValue(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 80), source.type);
        }
        if (source.showLandingPage3 != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 140), source.showLandingPage3);
        }
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 99), source.adWebCardInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 73), source.endTopToolBarInfo);
        return target;
    }
}
