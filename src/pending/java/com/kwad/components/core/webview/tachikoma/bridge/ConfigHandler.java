/*
 * Answers every call with whatever ConfigHelper.getConfigData returns at that moment and ignores
 * the payload. The handler holds no state, so onDestroy has nothing to release.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public final class ConfigHandler implements JsHandler {
    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 152);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // The config is read on each call, so script sees current values rather than a stored
        // copy.
        jsCallback.onSuccess(ConfigHelper.getConfigData());
    }
}
