/*
 * Sends a boolean to the page script as a StatusData whose status field is 1 for true and 0 for
 * false; for example, sendStatus(true) notifies with status 1.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.json.JsonModel;

public final class StatusHandler extends TachikomaHandler {
    public final void sendStatus(boolean z) {
        StatusData statusData = new StatusData();
        statusData.status = z ? 1 : 0;
        notifyJs(statusData);
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 146);
    }

    @KsJson
    public static class StatusData extends JsonModel {
        public int status;
    }

}
