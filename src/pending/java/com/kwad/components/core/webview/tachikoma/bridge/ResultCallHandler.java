/*
 * Forwards a JavaScript result payload to a ResultCallListener as a TachikomaInfo. The listener is
 * installed by setListener and dropped by onDestroy; with none set, the call does nothing. Parse
 * errors are printed and swallowed. If the JSONObject cannot be built, the listener is still
 * called, and the TachikomaInfo it gets was never filled from JSON. The key is recomputed on each
 * getKey call.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.decode.impl.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallHandler implements JsHandler {

    private ResultCallListener listener;

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 189);
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            final TachikomaInfo tachikomaInfo = new TachikomaInfo();
            try {
                tachikomaInfo.parseJson(new JSONObject(str));
            } catch (JSONException e2) {
                e2.printStackTrace();
            } finally {
                // The listener is notified even when parsing fails.
                this.listener.onResult(tachikomaInfo);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    public final void setListener(ResultCallListener resultCallListener) {
        this.listener = resultCallListener;
    }

    public interface ResultCallListener {
        void onResult(TachikomaInfo info);
    }
}
