/*
 * Reports an ad's status to page script. handle answers at once with the status already on the
 * template. As an Observer, the handler also pushes each later non-null AdStatusInfo through the
 * inherited dispatchResult.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.reply.JsCallback;

import java.util.Observable;
import java.util.Observer;

public final class AdStatusHandler extends BaseTachikomaHandler implements Observer {
    private AdTemplate mAdTemplate;

    public AdStatusHandler(AdTemplate adTemplate) {
        this.mAdTemplate = adTemplate;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        super.handle(str, jsCallback);
        dispatchResult(mAdTemplate.mAdStatusInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 162);
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // The notification argument is cast directly, so an observable passing anything other than
        // an AdStatusInfo throws ClassCastException here.
        AdStatusInfo adStatusInfo = (AdStatusInfo) obj;
        if (adStatusInfo != null) {
            dispatchResult(adStatusInfo);
        }
    }
}
