/*
 * Bridge handler that notifies the ActionCallback set by setCallback on each call, ignoring the
 * call's string and reply callback. onDestroy drops the callback.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public final class ActionHandler implements JsHandler {
    private ActionCallback callback;

    public final void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public final String getKey() {
        // The key is produced by the string decoder on every call rather than cached.
        return NativeStringDecoder.decodeString(new byte[]{}, 190);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        // Before setCallback or after onDestroy, calls are silently ignored.
        if (callback != null) {
            callback.onAction();
        }
    }

    public interface ActionCallback {
        void onAction();
    }
}
