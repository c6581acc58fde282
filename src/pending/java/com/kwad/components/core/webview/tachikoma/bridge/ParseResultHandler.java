/*
 * Parses the script payload into a WebCardInfo and hands it to the listener given at construction.
 * The script callback is never answered.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParseResultHandler implements JsHandler {
    private ResultListener listener;

    public interface ResultListener {
        void onResult(WebCardInfo webCardInfo);
    }

    public ParseResultHandler(ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        WebCardInfo webCardInfo = new WebCardInfo();
        try {
            webCardInfo.parseJson(new JSONObject(str));
        } catch (JSONException e) {
            // Parsing errors are only logged and execution continues, so the listener can receive
            // an unfilled or partly filled WebCardInfo.
            Logger.printStackTrace(e);
        }
        ResultListener resultListener = this.listener;
        // With a null listener, the call parses the payload and has no further effect.
        if (resultListener != null) {
            resultListener.onResult(webCardInfo);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 133);
    }

    @Override
    public final void onDestroy() {
    }
}
