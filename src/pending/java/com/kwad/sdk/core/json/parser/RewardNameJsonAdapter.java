/*
 * Converts the single name field of NameHandler.NameData to and from a JSONObject, under a key
 * that a decoder call produces.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.ad.reward.jshandler.NameHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardNameJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseName((NameHandler.NameData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildJson((NameHandler.NameData) model, json);
    }

    /**
     * Null json leaves the name unchanged. A missing key gives an empty name, and a JSON null,
     * which optString returns as "null", is also turned into empty.
     */
    private static void parseName(NameHandler.NameData obj, JSONObject json) {
        if (json == null) {
            return;
        }
        obj.name = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
        if (JSONObject.NULL.toString().equals(obj.name)) {
            obj.name = "";
        }
    }

    private static JSONObject buildJson(NameHandler.NameData obj, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty name adds no key, so the returned object can be empty.
        if (obj.name != null && !obj.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 167), obj.name);
        }
        return json;
    }
}
