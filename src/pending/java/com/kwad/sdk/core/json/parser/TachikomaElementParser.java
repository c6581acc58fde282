/*
 * Reads and writes a TachikomaElement's height as a single JSON integer. A missing or non-numeric
 * key reads as 0 and a zero height is not written, so the two cases are the same.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaElement;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaElementParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        TachikomaElement tachikomaElement = (TachikomaElement) jsonModel;
        if (jSONObject != null) {
            // Other fields of the element are left untouched here.
            tachikomaElement.height = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 72));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        TachikomaElement tachikomaElement = (TachikomaElement) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The write key comes from its own decoder call, so a round trip relies on it decoding to
        // the same name the read uses.
        if (tachikomaElement.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 118), tachikomaElement.height);
        }
        return jSONObject;
    }
}
