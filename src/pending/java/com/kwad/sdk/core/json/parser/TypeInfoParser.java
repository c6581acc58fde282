/*
 * Moves the type and count ints of JsPlayerHandler.Info between the object and a JSONObject, with
 * the public methods casting the model and delegating to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TypeInfoParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((com.kwad.components.core.webview.jshandler.JsPlayerHandler.Info) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((com.kwad.components.core.webview.jshandler.JsPlayerHandler.Info) model, json);
    }

    /**
     * Null input leaves info as it was. Otherwise both fields are overwritten, and optInt gives 0
     * for a missing or non-numeric value.
     */
    private static void parseJson(com.kwad.components.core.webview.jshandler.JsPlayerHandler.Info info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        info.type= jsonObject.optInt(StringDecoder.decodeAndDecrypt( new byte[]{}, 213));
        info.count= jsonObject.optInt(NativeStringDecoder.decodeString( new byte[]{}, 144));
    }

    /**
     * Adds entries to the given object, or to a new one when it is null, and returns that object.
     */
    private static JSONObject toJson(com.kwad.components.core.webview.jshandler.JsPlayerHandler.Info info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero counts as unset. For example, type 0 with count 5 writes only the count entry, and
        // a reader using optInt sees the absent type as 0 anyway.
        if (info.type!= 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 134), info.type);
        }
        if (info.count!= 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 143), info.count);
        }
        return jsonObject;
    }
}
