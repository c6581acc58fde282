/*
 * Bridge handler that answers every call with a ValueReply carrying the integer fixed at
 * construction, regardless of the call's argument.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ValueReply;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public final class ValueReplyHandler implements JsHandler {
    private int value;


    public ValueReplyHandler(int i) {
        this.value = i;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        ValueReply dataFlowReply = new ValueReply();
        dataFlowReply.value = value;
        // The reply goes back through jsCallback.onSuccess; for example, a handler constructed
        // with 5 answers every call with value 5.
        jsCallback.onSuccess(dataFlowReply);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 39);
    }

    @Override
    public final void onDestroy() {

    }
}
