/*
 * Maps the two integer fields of ReportData.ReportExtra to and from a JSONObject through the
 * JsonConverter casts. Reading ignores a null object and otherwise overwrites both fields. Writing
 * creates an object when none is given and omits any field whose value is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ReportExtraJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject jSONObject) {
        readFromJson((ReportData.ReportExtra) model, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((ReportData.ReportExtra) model, jSONObject);
    }

    private static void readFromJson(ReportData.ReportExtra reportExtra, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt turns a missing or non-numeric key into 0, so input whose value here is the
        // string "abc" sets extraType to 0. A numeric string such as "5" is coerced to 5.
        reportExtra.extraType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 110));
        reportExtra.extraValue = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 13));
    }

    private static JSONObject writeToJson(ReportData.ReportExtra reportExtra, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (reportExtra.extraType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 158), reportExtra.extraType);
        }
        if (reportExtra.extraValue != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 251), reportExtra.extraValue);
        }
        return jSONObject;
    }
}
