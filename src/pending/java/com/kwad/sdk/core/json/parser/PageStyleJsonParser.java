/*
 * Binds the two integer style codes of a page style model to JSON. The JsonModel overrides cast
 * the argument to PageStyle and call private static helpers that do the field work.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.core.page.style.PageStyle;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageStyleJsonParser implements JsonConverter
{
    @Override
    public final void parseFromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        parseFromJson((PageStyle)jsonModel, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((PageStyle)jsonModel, jsonObject);
    }
    
    private static void parseFromJson(final PageStyle style, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each code falls back to 0 through optInt when its key is missing or holds a non-numeric
        // value.
        style.adStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 79));
        style.subStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 40));
    }
    
    private static JSONObject toJson(final PageStyle style, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Codes equal to 0 are not written, so a style with both codes at 0 produces the passed-in
        // object unchanged, or an empty new object.
        if (style.adStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 150), style.adStyle);
        }
        if (style.subStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 182), style.subStyle);
        }
        return jsonObject;
    }
}
