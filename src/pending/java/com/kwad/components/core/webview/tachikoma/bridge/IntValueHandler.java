/*
 * Pushes plain integers to page script. dispatchValue wraps each value in a new IntValueInfo and
 * hands it to the inherited dispatchResult, while handle only defers to the base handling.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.IntValueInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;

public final class IntValueHandler extends BaseTachikomaHandler {
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        super.handle(str, jsCallback);
    }

    public final void dispatchValue(int i) {
        IntValueInfo intValueInfo = new IntValueInfo();
        intValueInfo.value = i;
        super.dispatchResult(intValueInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 158);
    }
}
