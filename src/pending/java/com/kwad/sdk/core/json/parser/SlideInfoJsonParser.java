/*
 * Converts the angle list of a slide info model to and from an org.json array held under one key
 * of the object. Reading always replaces the list with a fresh one, so missing data leaves an
 * empty list rather than null.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public  final class SlideInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdMatrixInfo.SlideInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdMatrixInfo.SlideInfo) jsonModel, json);
    }

    private static void fillFromJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Assigned before the array lookup, so earlier contents are dropped even when the key is
        // absent.
        slideInfo.angle = new ArrayList<>();
        JSONArray array = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 191));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                // The cast needs every element to be an Integer object. For example, [30, 90]
                // yields 30 and 90, while an element such as 1.5 throws ClassCastException.
                slideInfo.angle.add((Integer) array.opt(i));
            }
        }
    }

    private static JSONObject toJsonObject(AdMatrixInfo.SlideInfo slideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The list is passed on with no null or empty check, unlike the guarded fields elsewhere.
        com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 3), slideInfo.angle);
        return json;
    }
}
