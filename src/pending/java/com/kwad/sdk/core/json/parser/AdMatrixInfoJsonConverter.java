/*
 * Converts AdMatrixInfo to and from org.json objects for the shared JsonConverter interface.
 * parseJson and toJson cast the generic model and hand it to the private static helpers, which do
 * the field work. Reading fills styles, adDataV2 and the tag list from keys produced by the string
 * decoder calls. Writing puts the same three fields into a supplied or a new JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMatrixInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((AdMatrixInfo) jsonModel, jSONObject);
    }



    /**
     * A null source leaves the model untouched. Otherwise all three fields are replaced, so no
     * earlier value survives a parse.
     */
    private static void fillFromJson(AdMatrixInfo adMatrixInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Styles is created even when the key is missing; in that case optJSONObject hands null to
        // its parseJson.
        adMatrixInfo.styles = new AdMatrixInfo.Styles();
        adMatrixInfo.styles.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 200)));

        adMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
        adMatrixInfo.adDataV2.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 117)));
        // The list starts empty, so a missing or non-array value gives an empty list rather than
        // null. Each array element becomes one MatrixTag, kept in index order.
        adMatrixInfo.tag = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 246));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdMatrixInfo.MatrixTag matrixTag = new AdMatrixInfo.MatrixTag();
                matrixTag.parseJson(optJSONArray.optJSONObject(i));
                adMatrixInfo.tag.add(matrixTag);
            }
        }
    }

    /**
     * A null target is replaced by a fresh object. A supplied object is filled in place, and that
     * same instance is returned.
     */
    private static JSONObject toJsonObject(AdMatrixInfo adMatrixInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 2), adMatrixInfo.styles);
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 19), adMatrixInfo.adDataV2);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 243), adMatrixInfo.tag);
        return jSONObject;
    }
}
