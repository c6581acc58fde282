/*
 * Carries an active or inactive status to page script. handle runs the base handling and then
 * tells the StatusListener, passing this handler so the listener can answer through notifyStatus.
 * notifyStatus encodes the flag as a StatusParams and sends it through dispatchResult.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.ksad.json.annotation.KsJson;

public final class StatusHandler extends BaseTachikomaHandler {
    private StatusListener listener;

    public interface StatusListener {
        void onStatusChanged(StatusHandler statusHandler);
    }

    @KsJson
    public static class StatusParams extends JsonModel {
        public int status;
    }

    public final void setListener(StatusListener statusListener) {
        this.listener = statusListener;
    }

    public final void notifyStatus(boolean active) {
        // The encoding is 1 for active and 2 for inactive; for example, notifyStatus(false)
        // dispatches status 2.
        int i = 2;
        if (active) {
            i = 1;
        }
        StatusParams statusParams = new StatusParams();
        statusParams.status = i;
        dispatchResult(statusParams);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the listener after the base cleanup keeps later handle calls from reaching it.
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        super.handle(str, jsCallback);
        StatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStatusChanged(this);
        }
    }
}
