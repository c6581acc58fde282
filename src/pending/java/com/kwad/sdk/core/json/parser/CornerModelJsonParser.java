/*
 * Converts a four-corner value model to and from a JSONObject. The two public methods take the
 * generic JsonModel, cast it to the corner model and hand it to private static helpers. Reading
 * fills each corner with a double from a decoded key. Writing puts every non-zero corner into the
 * target object and returns that object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CornerModelJsonParser implements JsonConverter
{
    /**
     * The cast throws ClassCastException if any other JsonModel type is passed in, and the same
     * holds for toJson below.
     */
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel ksAdJSCornerModel, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble gives NaN, not 0.0, when the key is missing or its value can't be read as a
        // number, so an absent corner arrives here as NaN.
        ksAdJSCornerModel.topLeft = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[0], 248));
        ksAdJSCornerModel.topRight = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 116));
        ksAdJSCornerModel.bottomRight = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[0], 82));
        ksAdJSCornerModel.bottomLeft = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[0], 126));
    }
    
    private static JSONObject toJson(final WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel ksAdJSCornerModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A zero corner is left out of the output. NaN never equals 0.0, so a NaN corner passes
        // this test and is written.
        if (ksAdJSCornerModel.topLeft != 0.0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 168), ksAdJSCornerModel.topLeft);
        }
        if (ksAdJSCornerModel.topRight != 0.0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 131), ksAdJSCornerModel.topRight);
        }
        if (ksAdJSCornerModel.bottomRight != 0.0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 54), ksAdJSCornerModel.bottomRight);
        }
        if (ksAdJSCornerModel.bottomLeft != 0.0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 21), ksAdJSCornerModel.bottomLeft);
        }
        return jsonObject;
    }
}
