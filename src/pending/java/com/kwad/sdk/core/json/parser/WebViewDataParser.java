/*
 * Converts WebCardExtra models, an ad template plus two strings, to and from JSON for the
 * JsonConverter interface. parse builds a new AdTemplate from a nested object and turns missing or
 * JSON-null strings into "". toJson writes the template and any non-empty strings into a supplied
 * or new object. Empty strings therefore come back out as absent keys.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.model.WebCardExtra;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewDataParser implements JsonConverter {

    /**
     * A null json leaves all three fields as they were.
     */
    private static void parseWebViewData(WebCardExtra webCardExtra, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh AdTemplate is attached every time. When the nested object is missing,
        // optJSONObject passes null to its parseJson.
        AdTemplate adTemplate = new AdTemplate();
        webCardExtra.adTemplate = adTemplate;
        adTemplate.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 112)));
        webCardExtra.cardName = json.optString(StringDecoder.decode(new byte[]{}, 24));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(webCardExtra.cardName)) {
            webCardExtra.cardName = "";
        }
        // As with cardName, the check below also turns a real string value "null" into "", not
        // only a JSON null.
        webCardExtra.extra = json.optString(StringDecoder.decode(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(webCardExtra.extra)) {
            webCardExtra.extra = "";
        }
    }

    /**
     * When json is non-null, keys are added into it and the same object is returned; a null json
     * yields a new object.
     */
    private static JSONObject toJsonWebViewData(WebCardExtra webCardExtra, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 55), webCardExtra.adTemplate);
        // Null and empty strings are both skipped, so "" from parse never reaches the output.
        if (webCardExtra.cardName != null && !webCardExtra.cardName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 38), webCardExtra.cardName);
        }
        if (webCardExtra.extra != null && !webCardExtra.extra.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 159), webCardExtra.extra);
        }
        return result;
    }

    /**
     * The cast throws ClassCastException unless the model is a WebCardExtra.
     */
    @Override
    public final void parse(JsonModel jsonModel, JSONObject json) {
        parseWebViewData((WebCardExtra)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonWebViewData((WebCardExtra)jsonModel, json);
    }
}
