/*
 * Sends a NameData object to the page script each time sendName is called. Its single name field
 * holds a decoded string.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.json.JsonModel;

public final class NameHandler extends TachikomaHandler {

    public final void sendName() {
        notifyJs(new NameData());
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 215);
    }

    @KsJson
    public static class NameData extends JsonModel {
        /**
         * Decoded anew for each NameData instance.
         */
        public String name = NativeStringDecoder.decodeString(new byte[]{}, 47);
    }
}
