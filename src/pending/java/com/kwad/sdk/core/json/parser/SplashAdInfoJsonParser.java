/*
 * Converts StatusInfo.SplashAdInfo, a daily show count plus a nested SplashStyleControl, to and
 * from an org.json object. The count is read with optInt and written only when non-zero. The
 * nested part is handed to its own parseJson and to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;

import org.json.JSONObject;

public  final class SplashAdInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((StatusInfo.SplashAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((StatusInfo.SplashAdInfo) jsonModel, json);
    }

    private static void fillFromJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashAdInfo.dailyShowCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 18));

        // A fresh instance is created on each parse, so values from an earlier parse do not carry
        // over. optJSONObject gives null if the key is missing or does not hold an object.
        splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
        splashAdInfo.splashStyleControl.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 5)));
    }

    private static JSONObject toJsonObject(StatusInfo.SplashAdInfo splashAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (splashAdInfo.dailyShowCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 143), splashAdInfo.dailyShowCount);
        }
        // Called whether or not the nested model is null.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 196), splashAdInfo.splashStyleControl);
        return json;
    }
}
