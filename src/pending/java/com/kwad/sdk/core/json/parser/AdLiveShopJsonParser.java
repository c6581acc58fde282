/*
 * Converts AdLiveItemShopInfo, which holds a live shop item's status, title, URL and price, to and
 * from JSON. Reading defaults missing values to 0 or an empty string and turns the text "null"
 * into an empty string. Writing skips a zero status and any null or empty string.
 */
package com.kwad.sdk.core.json.parser;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveShopJsonParser implements JsonConverter {
    private static void readFields(AdLiveItemShopInfo shopInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        shopInfo.status = json.optInt(decodeString(new byte[]{}, 89));
        shopInfo.title = json.optString(decodeString(new byte[]{}, 228));
        if (JSONObject.NULL.toString().equals(shopInfo.title)) {
            shopInfo.title = "";
        }
        shopInfo.url = json.optString(decodeAndDecrypt(new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(shopInfo.url)) {
            shopInfo.url = "";
        }
        // Price is kept as a string, so the JSON text is stored without numeric parsing.
        shopInfo.price = json.optString(decodeString(new byte[]{}, 61));
        if (JSONObject.NULL.toString().equals(shopInfo.price)) {
            shopInfo.price = "";
        }
    }

    private static JSONObject writeFields(AdLiveItemShopInfo shopInfo, JSONObject json) {
        // A null argument yields a new object that only the return value refers to.
        if (json == null) {
            json = new JSONObject();
        }
        // Status 0 is treated as unset and left out.
        if (shopInfo.status != 0) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 62), shopInfo.status);
        }
        if (shopInfo.title != null && !shopInfo.title.equals("")) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 223), shopInfo.title);
        }
        if (shopInfo.url != null && !shopInfo.url.equals("")) {
            JsonUtils.putValue(json, decodeString(new byte[]{}, 229), shopInfo.url);
        }
        if (shopInfo.price != null && !shopInfo.price.equals("")) {
            JsonUtils.putValue(json, decodeAndDecrypt(new byte[]{}, 82), shopInfo.price);
        }
        return json;
    }

    @Override
    public void readFields(JsonModel model, JSONObject json) {
        // Any other model type fails this cast with ClassCastException.
        readFields((AdLiveItemShopInfo) model, json);
    }

    @Override
    public JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((AdLiveItemShopInfo) model, json);
    }
}
