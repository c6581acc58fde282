/*
 * Converts a list of live messages between its model and JSON. parseJson and toJson cast the
 * generic JsonModel to the list type and hand off to the static helpers. Reading builds a new list
 * and lets each item parse its own array element. Writing stores the whole list under one key
 * through JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdLiveMessageInfoListParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if any other JsonModel type is passed in, and toJson
        // does the same.
        parseMessageInfos((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMessageInfosJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel, jsonObject);
    }

    private static void parseMessageInfos(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The list is replaced before the array is looked up. An object without the array
        // therefore leaves an empty list, not the old contents. A null object returns earlier and
        // leaves the field untouched.
        adLiveMessageInfoList.adLiveMessageInfos = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 161));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo = new WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo();
                // optJSONObject gives null for an element that is not an object, and that null
                // goes to the item's own parseJson. The item is still added, so an array of three
                // entries always yields three items.
                adLiveMessageItemInfo.parseJson(jsonArray.optJSONObject(i));
                adLiveMessageInfoList.adLiveMessageInfos.add(adLiveMessageItemInfo);
            }
        }
    }

    private static JSONObject toMessageInfosJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject jsonObject) {
        if (jsonObject == null) {
            // When the caller passes no target, a new object is created here, so callers must use
            // the return value rather than their argument.
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 194), adLiveMessageInfoList.adLiveMessageInfos);
        return jsonObject;
    }
}
