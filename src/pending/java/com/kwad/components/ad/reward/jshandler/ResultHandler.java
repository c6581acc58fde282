/*
 * Bridge handler that parses each call's JSON into a TachikomaStateInfo and passes it to the
 * ResultCallback set by setCallback. onDestroy clears the callback.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaStateInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements JsHandler {
    private ResultCallback callback;

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 69);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        // The callback is checked before parsing, so calls arriving with no callback do no work.
        if (callback != null) {
            TachikomaStateInfo resultInfo = new TachikomaStateInfo();
            try {
                JSONObject jsonObject = new JSONObject(str);
                resultInfo.parseJson(jsonObject);
                callback.onResult(resultInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public interface ResultCallback {
        void onResult(TachikomaStateInfo state);
    }

}
