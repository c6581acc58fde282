/*
 * Forwards TachikomaFlags to page script through the inherited dispatchResult, but only while the
 * enable flag is set.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaFlags;
import com.kwad.sdk.core.webview.reply.JsCallback;

public final class EnableGatedHandler extends BaseTachikomaHandler {
    /**
     * Private and never changed in this class, so dispatch forwards every flags object it
     * receives.
     */
    private boolean enable = true;

    public final void dispatch(TachikomaFlags tachikomaFlags) {
        if (enable) {
            super.dispatchResult(tachikomaFlags);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 69);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        super.handle(str, jsCallback);
    }
}
