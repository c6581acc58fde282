/*
 * Sends a list of ad templates to the page script. The list is wrapped in an AdResultData and then
 * in the close handler's CloseData payload, which notifyJs delivers.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.JsCloseHandler;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public final class TemplateListHandler extends TachikomaHandler {
    /**
     * list must be non-null, and it is handed to setAdTemplateList as given.
     */
    public final void sendTemplates(@NonNull List<AdTemplate> list) {
        AdResultData adResultData = new AdResultData();
        adResultData.setAdTemplateList(list);
        notifyJs(new JsCloseHandler.CloseData(adResultData));
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 237);
    }
}
