/*
 * Copies three long timing fields between an ActionBarInfo model and a JSONObject. The
 * JsonConverter methods cast the generic model and pass it to two static helpers. Writing adds a
 * field only when it is non-zero, so a zero field is missing from the output and reads back as 0.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ActionBarInfoJsonParser implements JsonConverter {
    /**
     * A null object leaves the model untouched. Otherwise each field gets the number under its
     * decoded key, or 0 when the key is missing or its value is not numeric.
     */
    private static void parseFields(ActionBarInfo actionBarInfo, JSONObject jsonObject) {
        JSONObject json = jsonObject;
        if (json != null) {
            actionBarInfo.translateBtnShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[0], 196));
            actionBarInfo.lightBtnShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[0], 117));
            actionBarInfo.cardShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[0], 183));
        }
    }

    private static JSONObject buildJson(ActionBarInfo actionBarInfo, JSONObject jsonObject) {
        // When the caller passes an object, the fields are added to it and that same instance is
        // returned. A new object is created only for null.
        JSONObject json = jsonObject == null ? new JSONObject() : jsonObject;
        if (actionBarInfo.translateBtnShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 163), actionBarInfo.translateBtnShowTime);
        }
        if (actionBarInfo.lightBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 155), actionBarInfo.lightBtnShowTime);
        }
        if (actionBarInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 205), actionBarInfo.cardShowTime);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Throws ClassCastException for any model that is not an ActionBarInfo.
        parseFields((ActionBarInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((ActionBarInfo) jsonModel, jsonObject);
    }
}
