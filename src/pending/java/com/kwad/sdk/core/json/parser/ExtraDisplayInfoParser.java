/*
 * Converts an AdStyleInfo.ExtraDisplayInfo to and from JSON, where its only field is a list of
 * ExposeTagInfo entries held in a JSON array. Reading builds each entry through ExposeTagInfo's
 * own parseJson, so that model sets the per-tag format.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }

    private static void parseFields(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced on every parse, so a missing array leaves an empty list rather than
        // the previous entries.
        extraDisplayInfo.exposeTagInfoList = new ArrayList<>();
        JSONArray array = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 83));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                // optJSONObject gives null for elements that are not objects, yet an entry is
                // still added, so an array of three items yields three tags.
                exposeTagInfo.parseJson(array.optJSONObject(i));
                extraDisplayInfo.exposeTagInfoList.add(exposeTagInfo);
            }
        }
    }

    private static JSONObject writeFields(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 7), extraDisplayInfo.exposeTagInfoList);
        return json;
    }
}
