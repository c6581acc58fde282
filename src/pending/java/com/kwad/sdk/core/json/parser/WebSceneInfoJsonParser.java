/*
 * Maps the single int scene of WebSceneInfo to and from JSON, with the JsonConverter methods
 * casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.WebSceneInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebSceneInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebSceneInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebSceneInfo) jsonModel, jsonObject);
    }

    /**
     * Null input leaves scene unchanged; a missing or non-numeric key sets it to 0.
     */
    private static void parseFields(WebSceneInfo webSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webSceneInfo.scene = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 43));
    }

    private static JSONObject buildJson(WebSceneInfo webSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A scene of 0 is not written, which matches the 0 that parseFields yields for a missing
        // key.
        if (webSceneInfo.scene != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 115), webSceneInfo.scene);
        }
        return jSONObject;
    }
}
