/*
 * Converts AdStyleInfo.FeedAdInfo to and from a JSONObject holding two fields, a template config
 * string and a height ratio. parseJson and toJson only cast the model and hand it to the private
 * static helpers, so passing any other JsonModel type throws ClassCastException. Parsing fills
 * both fields from the object, and building writes back only the values that differ from the parse
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedAdInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdStyleInfo((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildAdStyleInfoJson((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    private static void parseAdStyleInfo(AdStyleInfo.FeedAdInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields the text "null" for an explicit JSON null, and the next check turns
        // that into an empty string; a real "null" string is cleared the same way.
        jsonModel.templateConfig = json.optString(StringDecoder.decodeString(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(jsonModel.templateConfig)) {
            jsonModel.templateConfig = "";
        }
        // A missing or non-numeric key gives NaN here, not 0, and NaN still passes the non-zero
        // check in the build step.
        jsonModel.heightRatio = json.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 235));
    }

    private static JSONObject buildAdStyleInfoJson(AdStyleInfo.FeedAdInfo jsonModel, JSONObject json) {
        if (json == null) {
            // With no target object a new one is made; otherwise the fields are added into the
            // caller's object, which is returned.
            json = new JSONObject();
        }
        // Null and empty strings are left out, matching the empty string that parsing produces for
        // a missing key.
        if (jsonModel.templateConfig != null && !jsonModel.templateConfig.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 154), jsonModel.templateConfig);
        }
        if (jsonModel.heightRatio != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 73), jsonModel.heightRatio);
        }
        return json;
    }
}
