/*
 * Converts the templateId string of TachikomaTemplateInfo to and from a JSONObject. parseJson and
 * toJson cast the model and delegate to readFields and writeFields, so other model types throw
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaTemplateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaTemplateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel tachikomaTemplateInfo, JSONObject json) {
        readFields((TachikomaTemplateInfo) tachikomaTemplateInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel tachikomaTemplateInfo, JSONObject json) {
        return writeFields((TachikomaTemplateInfo) tachikomaTemplateInfo, json);
    }

    private static void readFields(TachikomaTemplateInfo tachikomaTemplateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns a JSON null as the text "null" and a missing key as "", and both end
        // up as "" after the check below.
        tachikomaTemplateInfo.templateId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(tachikomaTemplateInfo.templateId)) {
            tachikomaTemplateInfo.templateId = "";
        }
    }

    /**
     * When json is null a new object is created and returned, and a null or empty templateId adds
     * nothing to it.
     */
    private static JSONObject writeFields(TachikomaTemplateInfo tachikomaTemplateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (tachikomaTemplateInfo.templateId != null && !tachikomaTemplateInfo.templateId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 234), tachikomaTemplateInfo.templateId);
        }
        return json;
    }
}
