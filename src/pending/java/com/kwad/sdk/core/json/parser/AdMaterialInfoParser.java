/*
 * Converts ad material info: a material type, a video voice flag, a list of material features and
 * a derivative type. Parsing uses defaults decoded at runtime for the type and the voice flag. It
 * rebuilds the feature list from an array and lets each feature parse its own element. Writing
 * always emits the type, the voice flag and the list, and the derivative type only when it is
 * non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMaterialInfo((AdInfo.AdMaterialInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMaterialInfoJson((AdInfo.AdMaterialInfo) jsonModel, jsonObject);
    }

    private static void parseMaterialInfo(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // new Integer throws NumberFormatException if the decoded default is not a valid integer;
        // it is built on every call.
        adMaterialInfo.materialType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), new Integer(NativeStringDecoder.decodeString(new byte[]{66}, 46)).intValue());
        // new Boolean(String) gives true only for text equal to "true" ignoring case; any other
        // text gives false. This default therefore never throws.
        adMaterialInfo.videoVoice = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 255), new Boolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 141)).booleanValue());
        // The list is replaced before the array is looked up, so a missing array leaves an empty
        // list rather than null or old entries.
        adMaterialInfo.materialFeatureList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                AdInfo.AdMaterialInfo.MaterialFeature materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
                // A non-object element reaches the feature's parseJson as null, and the feature is
                // still added to the list.
                materialFeature.parseJson(jsonArray.optJSONObject(i));
                adMaterialInfo.materialFeatureList.add(materialFeature);
            }
        }
        adMaterialInfo.derivativeMaterialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 76));
    }

    private static JSONObject toMaterialInfoJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 35), adMaterialInfo.materialType);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 179), adMaterialInfo.videoVoice);
        // The list goes to JsonUtils.putValue as it is, and that helper decides how its elements
        // become JSON.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 166), adMaterialInfo.materialFeatureList);
        // 0 is skipped because parsing gives 0 for a missing key, so the round trip is unchanged.
        if (adMaterialInfo.derivativeMaterialType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 249), adMaterialInfo.derivativeMaterialType);
        }
        return jsonObject;
    }
}
