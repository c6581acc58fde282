/*
 * Parses the call's string argument as JSON into ResultParams and returns its result field.
 * Malformed input, or any other failure, yields null.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.crypt.strings.decode.core.StringDecoder;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.jshandler.StringValueHandler;
import com.kwad.sdk.core.response.model.JsonModel;

import org.json.JSONObject;

public final class JsonResultHandler extends StringValueHandler {
    @Override
    public final String handleJsCall(String str) {
        // Catching Throwable means a null or non-JSON argument produces null instead of an
        // exception.
        try {
            ResultParams params = new ResultParams();
            params.parseJson(new JSONObject(str));
            return params.result;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 104);
    }

    @KsJson
    public static class ResultParams extends JsonModel {
        public String result;
    }
}
