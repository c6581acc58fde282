/*
 * Maps a CommercialReportInfo to and from JSON: parseParams fills its two int fields and three
 * string fields from a JSONObject, and toJson writes back only those that are non-zero or
 * non-empty. Both directions act on the objects passed in and keep no state of their own.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.report.CommercialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialReportJsonHandler implements JsonConverter {
    /**
     * Casts without a check, so any model other than CommercialReportInfo throws
     * ClassCastException.
     */
    @Override
    public final void parseParams(JsonModel jsonModel, JSONObject jSONObject) {
        fillReportInfo((CommercialReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toReportJson((CommercialReportInfo) jsonModel, jSONObject);
    }

    /**
     * A null jSONObject leaves the report untouched. A missing or non-numeric status or code
     * becomes 0 through optInt.
     */
    private static void fillReportInfo(CommercialReportInfo commercialReportInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            commercialReportInfo.status = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 34));
            commercialReportInfo.code = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 213));
            commercialReportInfo.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 159));
            // optString returns the text "null" for a JSON null, so that text is replaced with an
            // empty string here. message and detail below do the same.
            if (JSONObject.NULL.toString().equals(commercialReportInfo.url)) {
                commercialReportInfo.url = "";
            }
            commercialReportInfo.message = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 196));
            if (JSONObject.NULL.toString().equals(commercialReportInfo.message)) {
                commercialReportInfo.message = "";
            }
            commercialReportInfo.detail = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 172));
            if (JSONObject.NULL.toString().equals(commercialReportInfo.detail)) {
                commercialReportInfo.detail = "";
            }
        }
    }

    /**
     * Creates an object only when none is given. A status or code of 0 is left out, so a report
     * whose status was absent and one whose status was 0 serialize the same.
     */
    private static JSONObject toReportJson(CommercialReportInfo commercialReportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (commercialReportInfo.status != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 177), commercialReportInfo.status);
        }
        if (commercialReportInfo.code != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 242), commercialReportInfo.code);
        }
        if (!(commercialReportInfo.url == null || commercialReportInfo.url.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 170), commercialReportInfo.url);
        }
        if (!(commercialReportInfo.message == null || commercialReportInfo.message.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 142), commercialReportInfo.message);
        }
        // An empty detail adds no key, and a missing key parses back as an empty string.
        if (!(commercialReportInfo.detail == null || commercialReportInfo.detail.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 70), commercialReportInfo.detail);
        }
        return jSONObject;
    }
}
