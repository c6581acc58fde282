/*
 * Reads and writes a PageItem through a JSONObject: an int type, a URL string and a long id. parse
 * fills the fields with optInt, optString and optLong and turns the JSON-null text into "". toJson
 * puts only the non-zero and non-empty fields, starting from the passed object or a new one when
 * it is null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo.PageItem;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedPageItemJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // Casting throws ClassCastException unless the model is a PageItem.
        FeedPageItemJsonConverter.readPageItem((PageItem)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return FeedPageItemJsonConverter.writePageItem((PageItem)jsonModel, jSONObject);
    }

    /**
     * Null input leaves the item untouched; otherwise each field is reset, to 0 or "" when its key
     * is missing.
     */
    private static void readPageItem(PageItem pageItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        pageItem.materialType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 32));
        pageItem.materialUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 202));
        // A JSON null comes back from optString as "null", which would otherwise be stored as a
        // URL.
        if (JSONObject.NULL.toString().equals(pageItem.materialUrl)) {
            pageItem.materialUrl = "";
        }
        // Because a missing or non-numeric value yields 0, and the writer treats 0 as unset, such
        // an id is dropped on the next toJson.
        pageItem.creativeId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 117));
    }

    private static JSONObject writePageItem(PageItem pageItem, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // Defaults are skipped: type 0 writes no key, while type 3 writes 3.
        if (pageItem.materialType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 251), pageItem.materialType);
        }
        if (pageItem.materialUrl != null && !pageItem.materialUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 238), pageItem.materialUrl);
        }
        if (pageItem.creativeId != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 146), pageItem.creativeId);
        }
        return jSONObject2;
    }
}
