/*
 * Forwards a page-info object from native code to the page script through notifyJs, under the key
 * returned by getKey. Nothing is read from script calls.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.components.core.webview.tachikoma.c.TachikomaPageInfo;

public final class InfoHandler extends TachikomaHandler {

    public final void handleInfo(TachikomaPageInfo pageInfo) {
        super.notifyJs(pageInfo);
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 250);
    }
}
