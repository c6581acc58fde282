/*
 * Converts a TkPageState to and from JSON, carrying only its boolean enabled flag. parseJson casts
 * the model and reads the flag from the object. toJson casts the model and writes the flag into
 * the given object, or a new one, leaving the flag out when it is false.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TkPageState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageStateConverter
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPageState((TkPageState) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject parent) {
        return writePageState((TkPageState) model, parent);
    }


    private static void readPageState(TkPageState target, JSONObject source) {
        if (source == null) {
            return;
        }
        // optBoolean yields false when the key is missing or not a boolean, so an absent key reads
        // as disabled, which is also the value that writing omits.
        target.enabled = source.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 238));
    }


    private static JSONObject writePageState(TkPageState source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source.enabled) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 181), source.enabled);
        }
        return target;
    }
}
