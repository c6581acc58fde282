/*
 * Bridges a JavaScript call to a typed callback: handleJsCall parses the JSON string into a
 * TachikomaMessageInfo and hands it to the DataCallListener installed by setListener. When no
 * listener is set, before registration or after onDestroy clears it, the call is dropped without
 * parsing. The JsCallback is not used, so no reply goes back to the script.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaMessageInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataCallHandler implements JsHandler {

    private DataCallListener listener;

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 51);
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            final TachikomaMessageInfo messageInfo = new TachikomaMessageInfo();
            try {
                // If the string is not valid JSON, the exception is thrown before onDataParsed, so
                // the listener never receives an unparsed message. The error is only printed.
                messageInfo.parseJson(new JSONObject(str));
                this.listener.onDataParsed(messageInfo);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    public final void setListener(DataCallListener dataCallListener) {
        this.listener = dataCallListener;
    }

    public interface DataCallListener {
        void onDataParsed(TachikomaMessageInfo info);
    }
}
