/*
 * Maps a web view JS handler's parameters, a boolean, a message, an int type and a nested card
 * style, to and from a JSONObject. parseJson and toJson cast the model and delegate to private
 * static helpers. Parsing always installs a new CardStyle. Writing skips false, zero and empty
 * values but always passes the card style on.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.WebViewJsHandler.WebViewJsParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.CardStyle;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the parameters of a web view JS handler from and to JSON.
 */
public final class WebViewJsParamsConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebViewJsParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((WebViewJsParams) jsonModel, json);
    }

    private static void parseFields(WebViewJsParams webViewJsParams, JSONObject json) {
        if (json != null) {
            // optBoolean gives false when the key is missing or the value is neither a boolean nor
            // the text true or false.
            webViewJsParams.enabled = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 243));
            webViewJsParams.message = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 105));
            // A JSON null comes back from optString as the text "null"
            if (JSONObject.NULL.toString().equals(webViewJsParams.message)) {
                webViewJsParams.message = "";
            }
            webViewJsParams.type = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 93));
            // A new CardStyle replaces the old one on each parse. It gets a null argument when the
            // key is absent or its value is not an object.
            webViewJsParams.cardStyle = new CardStyle();
            webViewJsParams.cardStyle.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 8)));
        }
    }

    private static JSONObject toJsonObject(WebViewJsParams webViewJsParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written. False, like a type of 0 or an empty message, adds no key.
        if (webViewJsParams.enabled) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 143), webViewJsParams.enabled);
        }
        if (webViewJsParams.message != null && !webViewJsParams.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 231), webViewJsParams.message);
        }
        if (webViewJsParams.type != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 136), webViewJsParams.type);
        }
        // cardStyle is passed on without a null check, unlike the scalar fields above.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 63), webViewJsParams.cardStyle);
        return json;
    }
}
