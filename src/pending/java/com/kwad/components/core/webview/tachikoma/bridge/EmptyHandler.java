/*
 * Turns a script call into a plain notification. handle ignores both the payload and the callback
 * and runs the onCall hook, which does nothing unless a subclass overrides it.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public class EmptyHandler implements JsHandler {
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        onCall();
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 224);
    }

    public void onCall() {
    }

    @Override
    public final void onDestroy() {
    }
}
