/*
 * Reads and writes the event type and event name strings of a template event builder model as
 * JSON. Parsing fills both from the object and turns a JSON null into an empty string; building
 * adds each only when it is neither null nor empty, so an empty field and an absent key map onto
 * each other. toJson returns the object it was given, or a new one when given null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.template.TemplateEventBuilder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialButtonInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseCommercialButtonInfo((TemplateEventBuilder) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCommercialButtonInfoJson((TemplateEventBuilder) jsonModel, jsonObject);
    }

    /**
     * With a null object nothing changes. optString gives an empty string for a missing key, so
     * after the checks below each field is non-null.
     */
    private static void parseCommercialButtonInfo(TemplateEventBuilder templateEventBuilder, JSONObject jsonObject) {
        if (jsonObject != null) {
            TemplateEventBuilder builder = templateEventBuilder;
            builder.eventType = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 65));
            // optString returns the text "null" for JSON null values
            if (JSONObject.NULL.toString().equals(builder.eventType)) {
                builder.eventType = "";
            }
            builder.eventName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 121));
            if (JSONObject.NULL.toString().equals(builder.eventName)) {
                builder.eventName = "";
            }
        }
    }

    private static JSONObject buildCommercialButtonInfoJson(TemplateEventBuilder templateEventBuilder, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty are treated alike and omitted; parsing the missing key yields an empty
        // string again.
        if (!(templateEventBuilder.eventType == null || templateEventBuilder.eventType.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 37), templateEventBuilder.eventType);
        }
        if (!(templateEventBuilder.eventName == null || templateEventBuilder.eventName.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 82), templateEventBuilder.eventName);
        }
        return jsonObject;
    }
}
