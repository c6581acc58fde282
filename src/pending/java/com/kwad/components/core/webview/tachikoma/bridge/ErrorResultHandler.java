/*
 * Turns an error report from JavaScript into an ErrorResultInfo and passes it to the
 * ErrorResultListener set through setListener. Nothing happens while no listener is set, which
 * covers calls before registration and after onDestroy. The callback runs from a finally block. So
 * when the JSONObject cannot be built, parseJson never runs, and the listener gets an object whose
 * errorCode and status are 0 and whose errorMsg is null.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.ksad.json.annotation.KsJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResultHandler implements JsHandler {
    private ErrorResultListener listener;

    @KsJson
    public static class ErrorResultInfo extends JsonModel {
        public int errorCode;
        public String errorMsg;
        public int status;
    }

    @Override
    @NonNull
    public final String getKey() {
        // The bridge key is not held in a field. It is produced by a runtime decode on every call.
        return NativeStringDecoder.decodeString(new byte[]{}, 95);
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            final ErrorResultInfo errorResultInfo = new ErrorResultInfo();
            try {
                errorResultInfo.parseJson(new JSONObject(str));
            } catch (JSONException e2) {
                e2.printStackTrace();
            } finally {
                // The listener is notified even when parsing fails.
                this.listener.onResult(errorResultInfo);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    public final void setListener(ErrorResultListener errorResultListener) {
        this.listener = errorResultListener;
    }

    public interface ErrorResultListener {
        void onResult(ErrorResultInfo info);
    }
}
