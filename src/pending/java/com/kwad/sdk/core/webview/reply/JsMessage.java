/*
 * Envelope for a bridge message carrying an event name, a data string and a callback id. parseJson
 * fills the three fields from a JSONObject, and toJson writes the same three fields back out
 * through JsonUtils.
 */
package com.kwad.sdk.core.webview.reply;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsMessage implements JsonModel {
    public String callbackId;
    public String eventName;
    public String data;

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        // A null object leaves all three fields as they were.
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for an absent key and turns a nested value into its
        // text. So data is always a string, even when the sender sends an object.
        eventName = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 79));
        data = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 52));
        callbackId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 170));
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 140), eventName);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 62), data);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), callbackId);
        return jsonObject;
    }
}
