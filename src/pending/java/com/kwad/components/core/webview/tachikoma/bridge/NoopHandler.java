/*
 * Accepts calls and does nothing with them. handle is left overridable so subclasses can react,
 * while the key and destroy behaviour stay fixed.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public class NoopHandler implements JsHandler {
    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 185);
    }

    @Override
    public void handle(String str, @NonNull JsCallback jsCallback) {
    }

    @Override
    public final void onDestroy() {
    }
}
