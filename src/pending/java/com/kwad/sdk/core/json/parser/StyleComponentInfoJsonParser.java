/*
 * Converts AdMatrixInfo.StyleComponentInfo to and from a JSONObject: two ComponentTemplateInfo
 * cards, playCardInfo and endCardInfo, plus a boolean flag. parseJson and toJson cast the generic
 * model and call static helpers. Each card model parses, or is written as, its own sub-object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StyleComponentInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Both card fields are replaced by new instances on every read from a non-null object,
            // so old card data is not carried over. An absent sub-object reaches the card's
            // parseJson as null.
            styleComponentInfo.playCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
            styleComponentInfo.playCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 19)));
            styleComponentInfo.endCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
            styleComponentInfo.endCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 39)));
            styleComponentInfo.styleComponentFlag = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 38));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 20), styleComponentInfo.playCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 196), styleComponentInfo.endCardInfo);
        // The flag is written only when true, while both cards are passed to putModel with no null
        // check here.
        if (styleComponentInfo.styleComponentFlag) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 96), styleComponentInfo.styleComponentFlag);
        }
        return jSONObject;
    }
}
