/*
 * Reads and writes one live-message item that holds two string fields. Parsing copies both strings
 * and turns a JSON null into an empty string. Writing skips any field that is null or empty, so an
 * item with empty strings serialises to an object without those keys, and parsing that object
 * gives the empty strings back.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveMessageItemInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseItemInfo((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toItemInfoJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, jsonObject);
    }

    private static void parseItemInfo(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns "" when the key is missing, so a missing key and an explicit empty
        // string produce the same value.
        adLiveMessageItemInfo.userName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
        // optString yields "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.userName)) {
            adLiveMessageItemInfo.userName = "";
        }
        adLiveMessageItemInfo.content = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 112));
        // The same null-to-empty rule as userName, so after parsing content is never the literal
        // text "null".
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.content)) {
            adLiveMessageItemInfo.content = "";
        }
    }

    private static JSONObject toItemInfoJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and "" are both left out, which matches the parse side, where a missing key becomes
        // "".
        if (adLiveMessageItemInfo.userName != null && !adLiveMessageItemInfo.userName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 9), adLiveMessageItemInfo.userName);
        }
        if (adLiveMessageItemInfo.content != null && !adLiveMessageItemInfo.content.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 137), adLiveMessageItemInfo.content);
        }
        return jsonObject;
    }
}
