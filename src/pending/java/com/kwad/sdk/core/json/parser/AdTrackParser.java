/*
 * Reads and writes AdInfo.AdTrackInfo, which holds a type code and a list of URL strings, through
 * the JsonConverter interface. parse rebuilds the list from a JSON array. toJson puts the type,
 * only when it is non-zero, and the list into a supplied or new object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackParser implements JsonConverter {

    private static void parseTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adTrackInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, 65));
        // urls is always replaced with a new list. When the array key is missing or not an array,
        // the list is empty rather than null.
        adTrackInfo.urls = new ArrayList<>();
        JSONArray urlArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 117));
        if (urlArray != null) {
            for (int i = 0; i < urlArray.length(); i++) {
                // Each element is cast to String. A number, a nested object or a JSON null (stored
                // as JSONObject.NULL) throws ClassCastException.
                adTrackInfo.urls.add((String)urlArray.opt(i));
            }
        }
    }

    private static JSONObject toJsonTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        // A type of 0 is treated as unset and omitted.
        if (adTrackInfo.type != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 22), adTrackInfo.type);
        }
        // The list itself is handed to putValue, so JsonUtils decides how it is encoded.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 143), adTrackInfo.urls);
        return result;
    }

    @Override
    public final void parse(JsonModel jsonModel, JSONObject json) {
        parseTrackInfo((AdInfo.AdTrackInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonTrackInfo((AdInfo.AdTrackInfo)jsonModel, json);
    }
}
