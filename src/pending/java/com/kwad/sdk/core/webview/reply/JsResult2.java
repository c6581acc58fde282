/*
 * Holds a result code and a message and writes them out as a JSON object with two keys. parseJson
 * ignores its input, so both values come only from the constructor.
 */
package com.kwad.sdk.core.webview.reply;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsResult2 implements JsonModel {
    /**
     * Final fields, set once by the constructor and never changed.
     */
    private final int result;
    private final String message;

    public JsResult2(int result, String message) {
        this.result = result;
        this.message = message;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 68), result);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 15), message);
        return jsonObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {

    }
}
