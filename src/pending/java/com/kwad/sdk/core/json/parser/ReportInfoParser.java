/*
 * Converts the page URL field of a ReportInfo to and from JSON, the only field this converter
 * handles.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ReportInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((ReportInfo) jsonModel, json);
    }

    private static void parseFields(ReportInfo reportInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key reads as empty, and the "null" text that optString gives for a JSON null
        // is reset to empty too.
        reportInfo.pageUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 54));
        if (JSONObject.NULL.toString().equals(reportInfo.pageUrl)) {
            reportInfo.pageUrl = "";
        }
    }

    private static JSONObject writeFields(ReportInfo reportInfo, JSONObject json) {
        // A null json gets a fresh object, and with an empty pageUrl nothing is written, so the
        // returned object may have no entries.
        if (json == null) {
            json = new JSONObject();
        }
        String pageUrl = reportInfo.pageUrl;
        if (pageUrl != null && !pageUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 193), reportInfo.pageUrl);
        }
        return json;
    }
}
