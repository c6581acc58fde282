/*
 * Maps the single integer field of a JS handler info model to and from JSON. The generic JsonModel
 * methods cast to that model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.JsInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerInfoJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((JsInfoHandler.JsHandlerInfo)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((JsInfoHandler.JsHandlerInfo)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final JsInfoHandler.JsHandlerInfo info, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt falls back to 0 when the key is missing or not numeric, and it truncates a
        // double, so 2.9 becomes 2.
        info.value = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 127));
    }
    
    private static JSONObject toJson(final JsInfoHandler.JsHandlerInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is omitted, so a reader using optInt sees a missing key and still gets 0.
        if (info.value != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 164), info.value);
        }
        return jsonObject;
    }
}
