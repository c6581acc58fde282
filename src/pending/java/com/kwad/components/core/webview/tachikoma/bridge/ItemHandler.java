/*
 * Passes each BridgeStateParam it is given straight to the inherited dispatchResult, adding only
 * its own key.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.c.BridgeStateParam;

public final class ItemHandler extends BaseTachikomaHandler {
    public final void dispatch(BridgeStateParam bridgeStateParam) {
        super.dispatchResult(bridgeStateParam);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 162);
    }
}
