/*
 * Base for handlers that want TachikomaParams rather than raw JSON. The final handle parses the
 * payload and forwards the result to the abstract handle(TachikomaParams), leaving the script
 * callback unused.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaParams;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParamHandler implements JsHandler {
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        TachikomaParams tachikomaParams = new TachikomaParams();
        try {
            tachikomaParams.parseJson(new JSONObject(str));
            handle(tachikomaParams);
        } catch (JSONException e) {
            // On malformed JSON the stack trace is printed and the abstract handle is not called.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 94);
    }

    public abstract void handle(TachikomaParams tachikomaParams);

    @Override
    public final void onDestroy() {
    }
}
