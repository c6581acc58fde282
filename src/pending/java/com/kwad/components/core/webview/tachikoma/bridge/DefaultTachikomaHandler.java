/*
 * Supplies only a key; all handling and result dispatch come unchanged from BaseTachikomaHandler.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;

public class DefaultTachikomaHandler extends BaseTachikomaHandler {
    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 237);
    }
}
