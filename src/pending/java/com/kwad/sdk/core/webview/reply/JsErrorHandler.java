/*
 * Replies to any bridge call with failure code -1 and a fixed message, whatever the params hold.
 * It returns an empty key and holds no state, so onDestroy does nothing.
 */
package com.kwad.sdk.core.webview.reply;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

public final class JsErrorHandler implements JsHandler {
    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        callback.onError(-1, StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
    }

    @NonNull
    @Override
    public final String getKey() {
        return "";
    }

    @Override
    public final void onDestroy() {

    }
}
