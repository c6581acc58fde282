/*
 * Serializes the top toolbar settings of AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo, which
 * are two long values, three strings and an int, to and from a JSONObject. fromJson overwrites
 * every field from the object, using 0 or "" for absent keys, and turns the JSON null text into
 * "". toJson adds only non-zero numbers and non-empty strings, to the given object or a new one.
 * The public methods only cast and delegate, so another model type raises ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DetailTopToolBarInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
    }

    /**
     * When the object is null the method returns without changing the model.
     */
    private static void parseFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong keeps the full 64-bit range, so a value such as 3000000000 survives where
            // optInt would truncate it. A missing or non-numeric entry gives 0.
            detailTopToolBarInfo.callButtonShowTime = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 57));
            detailTopToolBarInfo.callButtonDescription = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
            // An explicit JSON null arrives from optString as "null" and is stored as "".
            if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.callButtonDescription)) {
                detailTopToolBarInfo.callButtonDescription = "";
            }
            detailTopToolBarInfo.rewardIconUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
            if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardIconUrl)) {
                detailTopToolBarInfo.rewardIconUrl = "";
            }
            detailTopToolBarInfo.rewardCallDescription = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 204));
            if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardCallDescription)) {
                detailTopToolBarInfo.rewardCallDescription = "";
            }
            // style is read as an int, unlike the two long fields around it.
            detailTopToolBarInfo.style = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 151));
            detailTopToolBarInfo.maxTimeOut = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
        }
    }

    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Long fields are compared with 0 just like ints, so 0L is skipped.
        if (detailTopToolBarInfo.callButtonShowTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 4), detailTopToolBarInfo.callButtonShowTime);
        }
        String str = detailTopToolBarInfo.callButtonDescription;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 19), detailTopToolBarInfo.callButtonDescription);
        }
        String str2 = detailTopToolBarInfo.rewardIconUrl;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 124), detailTopToolBarInfo.rewardIconUrl);
        }
        String str3 = detailTopToolBarInfo.rewardCallDescription;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 88), detailTopToolBarInfo.rewardCallDescription);
        }
        if (detailTopToolBarInfo.style != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 4), detailTopToolBarInfo.style);
        }
        // A maxTimeOut of 0 is left out, so the output has no entry rather than a zero timeout.
        if (detailTopToolBarInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), detailTopToolBarInfo.maxTimeOut);
        }
        return jSONObject;
    }
}
