/*
 * Converts AdMatrixInfo.SplashActionBarInfo, a title string plus a nested DownloadTexts model, to
 * and from an org.json object. The title follows the optString "null"-to-empty rule and is written
 * only when non-empty. The nested model is handed to its own parseJson and to
 * JsonUtils.putJsonModel, so its keys are handled in DownloadTexts.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public  final class SplashActionBarInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdMatrixInfo.SplashActionBarInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdMatrixInfo.SplashActionBarInfo) jsonModel, json);
    }

    private static void fillFromJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashActionBarInfo.title = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(splashActionBarInfo.title)) {
            splashActionBarInfo.title = "";
        }

        // A new DownloadTexts replaces any existing one on each parse, even when the nested object
        // is absent and optJSONObject returns null. How that null is handled is up to
        // DownloadTexts.parseJson.
        splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashActionBarInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 155)));
    }

    private static JSONObject toJsonObject(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (splashActionBarInfo.title != null && !splashActionBarInfo.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 12), splashActionBarInfo.title);
        }
        // Unlike the title, the nested model is passed on without a null check.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 202), splashActionBarInfo.downloadTexts);
        return json;
    }
}
