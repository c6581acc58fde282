/*
 * Reads and writes a FilterConfig's keywords list as a JSON array under a decoded key. Unlike the
 * other converters, the writer stores the list whether or not it is empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFilterConfig((com.kwad.sdk.commercial.filter.FilteredReporter.FilterConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toFilterConfigJson((com.kwad.sdk.commercial.filter.FilteredReporter.FilterConfig) jsonModel, json);
    }

    private static void parseFilterConfig(com.kwad.sdk.commercial.filter.FilteredReporter.FilterConfig filterConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced on every non-null parse, so earlier keywords are dropped. It stays
        // empty when the array key is missing.
        filterConfig.keywords = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{

        }, 137));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Elements are cast directly to String. A number, nested object or JSON null
                // element makes the cast throw ClassCastException and ends the loop with the list
                // partly filled.
                filterConfig.keywords.add((String) jsonArray.opt(i));
            }
        }
    }

    private static JSONObject toFilterConfigJson(com.kwad.sdk.commercial.filter.FilteredReporter.FilterConfig filterConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Written with no null or empty check, so whatever keywords holds is passed on to
        // putValue.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

        }, 121), filterConfig.keywords);
        return json;
    }
}
