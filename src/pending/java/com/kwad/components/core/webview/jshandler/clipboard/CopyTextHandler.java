/*
 * Copies a string sent from page script to the system clipboard and reports the outcome through
 * the supplied callback. The Context is held only weakly, so once it has been collected, calls are
 * dropped without any reply.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.crypt.strings.codec.runtime.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.utils.ClipboardUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class CopyTextHandler implements JsHandler {
    /**
     * Held weakly so that a registered handler does not keep the Context alive.
     */
    private final WeakReference<Context> contextRef;

    public CopyTextHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final void handle(String jsonParam, @NonNull JsCallback callback) {
        try {
            Context context = contextRef.get() != null ? contextRef.get() : null;
            if (context != null) {
                CopyTextParams params = new CopyTextParams();
                // The payload's text field lands in params.text. Malformed JSON throws into the
                // catch below, which sends no reply of either kind.
                params.parseJson(new JSONObject(jsonParam));
                if (ClipboardUtils.copyText(context,
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 78), params.text)) {
                    callback.onSuccess(null);
                    // Returning here keeps the error reply below from also firing after a
                    // successful copy.
                    return;
                }
                callback.onError(-1, StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
            }
        } catch (Throwable ignored) {}
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 192);
    }

    @Override
    public final void onDestroy() {
    }

    @KsJson
    public static class CopyTextParams extends JsonModel {
        public String text;
    }
}
