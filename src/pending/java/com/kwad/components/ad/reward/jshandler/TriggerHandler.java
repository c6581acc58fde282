/*
 * Bridge handler whose calls invoke the overridable onEvent hook with no arguments. The call's
 * string and reply callback are ignored, so subclasses supply all behavior.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public class TriggerHandler implements JsHandler {

    private Callback listener;

    public void onEvent() {
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 195);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        // Called on the thread that delivers the call; no thread switch happens here.
        onEvent();
    }

    public interface Callback {
    }
}
