/*
 * Converts a StatusInfo model to and from a JSONObject: integer code and type, two nested info
 * objects and a list of AdRequestModel entries. Reading builds fresh nested instances and lets
 * each one parse its own sub-object. Writing hands the nested models and the list to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo) jsonModel, jSONObject);
    }

    private static void readFields(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            statusInfo.code = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 157));
            statusInfo.type = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 240));
            // A new SplashAdInfo and NativeAdRequestInfo are created on every read, even when
            // their sub-objects are absent. In that case optJSONObject passes them null, so what
            // they hold depends on their own parseJson.
            statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
            statusInfo.splashAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 213)));
            statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
            statusInfo.nativeAdRequestInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 127)));
            // The list is rebuilt on every read, with elements parsed in array order. A missing
            // array leaves an empty list.
            statusInfo.adRequestModels = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 223));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdRequestModel adRequestModel = new AdRequestModel();
                    adRequestModel.parseJson(optJSONArray.optJSONObject(i));
                    statusInfo.adRequestModels.add(adRequestModel);
                }
            }
        }
    }

    private static JSONObject writeFields(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // code and type are omitted when 0, which is the value optInt gives for a missing key on
        // read. The nested models and the list go to JsonUtils with no check here.
        if (statusInfo.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), statusInfo.code);
        }
        if (statusInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 36), statusInfo.type);
        }
        JsonUtils.putModel(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 113), statusInfo.splashAdInfo);
        JsonUtils.putModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 149), statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 215), statusInfo.adRequestModels);
        return jSONObject;
    }
}
