/*
 * Replies to every call with the same ViewStateInfo object given at construction and ignores the
 * payload.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.ViewStateInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public final class InstanceHandler implements JsHandler {
    private ViewStateInfo viewState;

    public InstanceHandler(ViewStateInfo viewStateInfo) {
        this.viewState = viewStateInfo;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        ViewStateInfo viewStateInfo = this.viewState;
        // A null view state means calls get no reply at all.
        if (viewStateInfo != null) {
            jsCallback.onSuccess(viewStateInfo);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 93);
    }

    @Override
    public final void onDestroy() {
    }
}
