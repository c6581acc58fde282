/*
 * Bridges a web-page call to a native dismiss callback. handleCall posts to the UI thread and
 * invokes the callback there. onDestroy clears the callback, so calls that arrive after it do
 * nothing.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.utils.ThreadUtils;

public final class DismissHandler implements com.kwad.sdk.core.webview.reply.JsHandler {
    private DismissCallback callback;

    public DismissHandler(DismissCallback dismissCallback) {
        this.callback = dismissCallback;
    }

    /**
     * Static accessor for the current callback, which is null after onDestroy.
     */
    public static DismissCallback getCallback(DismissHandler handler) {
        return handler.callback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decode(new byte[]{}, 43);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    public final void handleCall(String str, @NonNull com.kwad.sdk.core.webview.reply.JsCallback jsCallback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The callback is checked when the Runnable runs on the UI thread, so an onDestroy
                // between posting and running suppresses the call.
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }
}
