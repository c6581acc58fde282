/*
 * Converts a CommercialEvent to and from a JSONObject through its items list of TitledItem
 * entries. parseJson and toJson cast the model and hand it to static helpers. Reading parses the
 * array element by element, and writing stores the whole list under one key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.m.commercial.payload.CommercialEvent;
import com.kwad.sdk.m.commercial.payload.TitledItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((CommercialEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((CommercialEvent) jsonModel, jSONObject);
    }

    private static void readFields(CommercialEvent commercialEvent, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The list is replaced on every read from a non-null object, so earlier items are
            // dropped. A missing or non-array value leaves the list empty rather than null.
            commercialEvent.items = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 205));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    TitledItem titledItem = new TitledItem();
                    titledItem.parseJson(optJSONArray.optJSONObject(i));
                    commercialEvent.items.add(titledItem);
                }
            }
        }
    }

    private static JSONObject writeFields(CommercialEvent commercialEvent, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The list is written unconditionally, with no null or empty check, unlike the string
        // fields handled elsewhere.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 67), commercialEvent.items);
        return jSONObject;
    }
}
