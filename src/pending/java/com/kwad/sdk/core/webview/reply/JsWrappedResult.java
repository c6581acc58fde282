/*
 * Success reply that wraps another JsonModel. result is fixed at 1, and toJson passes the payload
 * to JsonUtils.putJsonModel under a second key. Both fields are final and parseJson ignores its
 * input, so instances are built only through the constructor.
 */
package com.kwad.sdk.core.webview.reply;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsWrappedResult implements JsonModel {
    public final int result;
    public final JsonModel payload;

    public JsWrappedResult(JsonModel jsonModel) {
        // A result of 1 marks success here, while JsErrorHandler and WebRequestHandler report
        // failures with -1.
        this.result = 1;
        this.payload = jsonModel;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 106), result);
        JsonUtils.putJsonModel(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 110), payload);
        return jsonObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {

    }
}
