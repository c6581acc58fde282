/*
 * Converts a ReportItem to and from a JSONObject through the JsonConverter casts: two long fields,
 * two int fields and one string. Reading ignores a null object and otherwise overwrites all five
 * fields. Absent or non-numeric numbers become 0, and an absent or JSON-null source becomes an
 * empty string. Writing adds to the given object or a new one, and leaves out any field that is 0,
 * null or empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ReportItemJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject jSONObject) {
        readFromJson((ReportItem) model, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((ReportItem) model, jSONObject);
    }

    private static void readFromJson(ReportItem reportItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // llsid and creativeId are read with optLong, so values beyond the int range, such as
        // 5000000000, are kept whole rather than truncated.
        reportItem.llsid = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 236));
        reportItem.creativeId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 105));
        reportItem.score = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 236));
        reportItem.scoreLevel = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 58));
        reportItem.source = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 209));
        // Turns the "null" text that optString returns for a JSON null into an empty string, which
        // writeToJson then skips.
        if (JSONObject.NULL.toString().equals(reportItem.source)) {
            reportItem.source = "";
        }
    }

    private static JSONObject writeToJson(ReportItem reportItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (reportItem.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 68), reportItem.llsid);
        }
        if (reportItem.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), reportItem.creativeId);
        }
        if (reportItem.score != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 245), reportItem.score);
        }
        if (reportItem.scoreLevel != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 115), reportItem.scoreLevel);
        }
        if (reportItem.source != null && !reportItem.source.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 8), reportItem.source);
        }
        return jSONObject;
    }
}
