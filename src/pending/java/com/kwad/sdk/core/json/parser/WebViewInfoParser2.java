/*
 * Converts model.Info, with its four string fields valueOne to valueFour, to and from a
 * JSONObject. The JsonConverter entry points cast the model and call private static helpers.
 * Parsing maps absent keys and JSON null to "", and writing skips null or empty strings.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.cache.model;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewInfoParser2 implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((model.Info) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((model.Info) model, json);
    }

    /**
     * Null input leaves all four fields as they were. The four reads are independent: each uses
     * optString, which yields "" for a missing key, and then the check turns a JSON null, seen as
     * the text "null", into "" too.
     */
    private static void parseJson(model.Info info,JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        info.valueOne =jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(info.valueOne)) {
            info.valueOne= "";
        }
        info.valueTwo =jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(info.valueTwo)) {
            info.valueTwo= "";
        }
        info.valueThree =jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 95));
        if (JSONObject.NULL.toString().equals(info.valueThree)) {
            info.valueThree= "";
        }
        info.valueFour =jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 24));
        if (JSONObject.NULL.toString().equals(info.valueFour)) {
            info.valueFour= "";
        }
    }

    /**
     * Fields go into the caller's object when one is given, so its entries under other keys stay;
     * a new object is made only for null input. Empty strings are left out, so an Info with all
     * four fields empty adds no keys.
     */
    private static JSONObject toJson(model.Info info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Checking for null before equals avoids a NullPointerException on an unset field.
        if (info.valueOne!= null && !info.valueOne.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 16), info.valueOne);
        }
        if (info.valueTwo!= null && !info.valueTwo.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 125), info.valueTwo);
        }
        if (info.valueThree!= null && !info.valueThree.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 142), info.valueThree);
        }
        if (info.valueFour!= null && !info.valueFour.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 97), info.valueFour);
        }
        return jsonObject;
    }
}
