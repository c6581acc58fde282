/*
 * Receives a JSON payload from JavaScript, parses it into a TkCallInfo and forwards it to the
 * InfoCallListener set through setListener. With no listener, before registration or after
 * onDestroy, the payload is ignored and not parsed. A JSONException skips the callback completely,
 * so the listener only receives parsed objects. The JsCallback reply channel is not used.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TkCallInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoCallHandler implements JsHandler {

    private InfoCallListener listener;

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 26);
    }


    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            final TkCallInfo tkCallInfo = new TkCallInfo();
            try {
                tkCallInfo.parseJson(new JSONObject(str));
                this.listener.onResult(tkCallInfo);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    public final void setListener(InfoCallListener infoCallListener) {
        this.listener = infoCallListener;
    }

    public interface InfoCallListener {
        void onResult(TkCallInfo info);
    }
}
