/*
 * Serializes the page URL and page title strings of a commercial page model to JSON and back.
 * Parsing reads both from the object, replacing a JSON null with an empty string; building copies
 * each into the given object, or a new one when null, only if it is non-null and non-empty. The
 * two JsonConverter methods just cast the model and delegate to these static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.CommercialPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialPageInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseCommercialPageInfo((CommercialPageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCommercialPageInfoJson((CommercialPageInfo) jsonModel, jsonObject);
    }

    /**
     * No-op on a null object. A missing key gives an empty string from optString, so both fields
     * end up non-null after parsing.
     */
    private static void parseCommercialPageInfo(CommercialPageInfo commercialPageInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            CommercialPageInfo pageInfo = commercialPageInfo;
            pageInfo.pageUrl = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 1));
            // optString returns the text "null" for JSON null values
            if (JSONObject.NULL.toString().equals(pageInfo.pageUrl)) {
                pageInfo.pageUrl = "";
            }
            pageInfo.pageTitle = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 175));
            if (JSONObject.NULL.toString().equals(pageInfo.pageTitle)) {
                pageInfo.pageTitle = "";
            }
        }
    }

    private static JSONObject buildCommercialPageInfoJson(CommercialPageInfo commercialPageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // An empty or null string is skipped; parsing a missing key yields an empty string, so
        // both cases read back the same.
        if (!(commercialPageInfo.pageUrl == null || commercialPageInfo.pageUrl.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 217), commercialPageInfo.pageUrl);
        }
        if (!(commercialPageInfo.pageTitle == null || commercialPageInfo.pageTitle.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 155), commercialPageInfo.pageTitle);
        }
        return jsonObject;
    }
}
