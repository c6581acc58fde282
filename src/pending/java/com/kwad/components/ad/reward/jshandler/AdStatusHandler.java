/*
 * Bridge handler that parses a boolean flag from the call's JSON and passes it to onResult on the
 * UI thread. onResult does nothing here, so subclasses supply the behavior. The reply callback is
 * never used.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.ksad.json.annotation.KsJson;

import org.json.JSONObject;

public class AdStatusHandler implements JsHandler {

    /**
     * Hook for subclasses. It is always invoked on the UI thread, and it receives false when
     * parsing failed.
     */
    public void onResult(boolean isPresenter) {
    }

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 22);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void handleJsCall(final String str, @NonNull JsCallback jsCallback) {
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public void doTask() {
                // Starts as false so that malformed JSON still leads to a callback with false;
                // every exception is swallowed.
                boolean isPresenter = false;
                try {
                    FlagData data = new FlagData();
                    data.parseJson(new JSONObject(str));
                    isPresenter = data.flag;
                } catch (Exception ignored) {
                }
                onResult(isPresenter);
            }
        });
    }


    @KsJson
    public static class FlagData extends JsonModel {
        /**
         * The only field read from the call's payload.
         */
        public boolean flag;
    }

}
