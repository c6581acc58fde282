/*
 * Maps a CommercialStatusInfo to and from a JSONObject. The model holds status, action and report
 * type codes plus url, page name, title and content text. The JsonModel entry points cast and
 * delegate to private static helpers, and the keys come from decoder calls at each use. Parsing
 * fills every field, while output carries only fields with non-zero or non-empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class CommercialStatusParser implements JsonConverter {
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.sdk.commercial.stats.CommercialStatusInfo) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.sdk.commercial.stats.CommercialStatusInfo) json, jsonObject);
    }
    /**
     * Does nothing when jsonObject is null, so the model's fields stay as they were.
     */
    private static void parse(final com.kwad.sdk.commercial.stats.CommercialStatusInfo json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // Integer codes default to 0 when the key is missing or not numeric.
        json.status = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},242));

        // After optString, text equal to JSONObject.NULL's text becomes "". The same applies to
        // pageName, title and content below.
        json.url = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},101));
        if (JSONObject.NULL.toString().equals(json.url)) {
            json.url = "";
        }

        json.pageName = jsonObject.optString(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},248));
        if (JSONObject.NULL.toString().equals(json.pageName)) {
            json.pageName = "";
        }

        json.title = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},185));
        if (JSONObject.NULL.toString().equals(json.title)) {
            json.title = "";
        }

        json.content = jsonObject.optString(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},67));
        if (JSONObject.NULL.toString().equals(json.content)) {
            json.content = "";
        }

        // actionType and reportType need no null handling, because optInt already falls back to 0.
        json.actionType = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},177));

        json.reportType = jsonObject.optInt(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},119));
    }

    /**
     * Returns the passed object after adding to it, or a new object when null was passed.
     */
    private static JSONObject toJson(final com.kwad.sdk.commercial.stats.CommercialStatusInfo json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A status, actionType or reportType of 0 is skipped, as is any null or empty string. So a
        // model parsed from an object missing those keys writes nothing back for them.
        if (json.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},39), json.status);
        }
        if (json.url != null && !json.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},239), json.url);
        }
        if (json.pageName != null && !json.pageName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},206), json.pageName);
        }
        if (json.title != null && !json.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},243), json.title);
        }
        if (json.content != null && !json.content.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},223), json.content);
        }
        if (json.actionType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},1), json.actionType);
        }
        if (json.reportType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},93), json.reportType);
        }
        return jsonObject;
    }
}
