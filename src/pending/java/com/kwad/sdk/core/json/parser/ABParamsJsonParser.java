/*
 * Converts ABParams to and from a JSONObject for the JsonConverter interface. Reading fills five
 * fields with optInt and optString. Writing emits only fields that differ from their empty
 * defaults, so zero ints and null or empty strings produce no key.
 */
package com.kwad.sdk.core.json.parser;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ABParamsJsonParser implements JsonConverter {

    private static void readFields(ABParams abParams, JSONObject json) {
        // A null object leaves the model untouched; missing keys give 0 from optInt and an empty
        // string from optString.
        if (json == null) {
            return;
        }
        abParams.videoBlackAreaClick = json.optInt(decodeAndDecrypt(new byte[]{}, 71));
        abParams.videoBlackAreaNewStyle = json.optInt(decodeString(new byte[]{}, 185));
        abParams.drawActionBarTimes = json.optString(decodeAndDecrypt(new byte[]{}, 95));
        // The text "null", which is what JSONObject.NULL.toString() returns, is stored as an empty
        // string, so writeFields later treats it as absent.
        if (JSONObject.NULL.toString().equals(abParams.drawActionBarTimes)) {
            abParams.drawActionBarTimes = "";
        }
        abParams.showVideoAtH5 = json.optInt(decodeString(new byte[]{}, 95));
        abParams.playableStyle = json.optInt(decodeString(new byte[]{}, 98));
    }

    private static JSONObject writeFields(ABParams abParams, JSONObject json) {
        // A null target is replaced by a new JSONObject, so callers must use the returned object
        // rather than the argument.
        if (json == null) {
            json = new JSONObject();
        }
        if (abParams.videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 202), abParams.videoBlackAreaClick);
        }
        if (abParams.videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 67), abParams.videoBlackAreaNewStyle);
        }
        if (abParams.drawActionBarTimes != null && !abParams.drawActionBarTimes.equals("")) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 62), abParams.drawActionBarTimes);
        }
        if (abParams.showVideoAtH5 != 0) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 23), abParams.showVideoAtH5);
        }
        if (abParams.playableStyle != 0) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 167), abParams.playableStyle);
        }
        return json;
    }

    @Override
    public void readFields(JsonModel model, JSONObject json) {
        // The model must be an ABParams; any other JsonModel throws ClassCastException here.
        readFields((ABParams) model, json);
    }

    @Override
    public JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((ABParams) model, json);
    }
}
