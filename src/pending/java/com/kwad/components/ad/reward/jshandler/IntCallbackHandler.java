/*
 * Bridge handler that reads one integer field from each call's JSON and passes it to the
 * IntCallback given at construction. onDestroy clears the callback, so later calls do nothing.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntCallbackHandler implements JsHandler {
    private IntCallback callback;

    public IntCallbackHandler(IntCallback intCallback) {
        this.callback = intCallback;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        if (callback != null) {
            // Starts at 0, so the callback still fires with 0 when the JSON is malformed. optInt
            // also returns 0 for a missing field.
            int i = 0;
            try {
                i = (new JSONObject(str)).optInt(NativeStringDecoder.decodeString(new byte[]{}, 144));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onValue(i);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 213);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    public interface IntCallback {
        void onValue(int i);
    }
}
