/*
 * Converts WebPageInfo, made of a url, a title and an enabled flag, to and from JSON through the
 * cast-and-delegate JsonConverter pair. Reading maps JSON null strings to "", and writing emits
 * only non-empty strings and a true flag.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.WebPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebPageInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebPageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebPageInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the fields as they were; otherwise missing keys give "" for url and
     * title and false for enabled.
     */
    private static void parseFields(WebPageInfo webPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webPageInfo.url = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 50));
        // JSON null comes back from optString as the text "null", and that text is replaced with
        // "".
        if (JSONObject.NULL.toString().equals(webPageInfo.url)) {
            webPageInfo.url = "";
        }
        webPageInfo.title = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 127));
        if (JSONObject.NULL.toString().equals(webPageInfo.title)) {
            webPageInfo.title = "";
        }
        webPageInfo.enabled = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 240));
    }

    /**
     * Writes into the supplied object, or into a new one when it is null, and returns that same
     * object.
     */
    private static JSONObject buildJson(WebPageInfo webPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webPageInfo.url != null && !webPageInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 11), webPageInfo.url);
        }
        if (webPageInfo.title != null && !webPageInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 102), webPageInfo.title);
        }
        // Only true is emitted; a false flag leaves the key out, and optBoolean reads the missing
        // key back as false.
        if (webPageInfo.enabled) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 21), webPageInfo.enabled);
        }
        return jSONObject;
    }
}
