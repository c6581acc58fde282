/*
 * Converts the single int pageType of TachikomaPageInfo to and from a JSONObject. fromJson sets it
 * with optInt, 0 when absent, and toJson writes it only when non-zero, into the given object or a
 * new one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TachikomaPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaPageInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TachikomaPageInfo tachikomaPageInfo, JSONObject jSONObject) {
        // A null object leaves pageType as it was; an object with no usable value resets it to 0.
        if (jSONObject != null) {
            tachikomaPageInfo.pageType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 188));
        }
    }

    private static JSONObject buildJson(TachikomaPageInfo tachikomaPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // 0 is omitted because it is also what parsing yields for a missing key.
        if (tachikomaPageInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 146), tachikomaPageInfo.pageType);
        }
        return jSONObject;
    }
}
