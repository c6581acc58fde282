/*
 * Pushes a WebSceneInfo from native code to the page script through the base handler's notifyJs,
 * under the key returned by getKey.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.components.core.webview.tachikoma.c.WebSceneInfo;

public final class ExitPageHandler extends TachikomaHandler {

    public final void handlePageInfo(WebSceneInfo pageInfo) {
        super.notifyJs(pageInfo);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 98);
    }
}
