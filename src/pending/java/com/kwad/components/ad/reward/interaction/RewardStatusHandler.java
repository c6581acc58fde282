/*
 * Keeps the latest JS callback handed over by web code and uses it to push a fixed status payload
 * back when notifyRewardStatus is called. handleJsCall only stores the callback, replacing any
 * earlier one. notifyRewardStatus does nothing until a callback exists, and onDestroy drops it.
 */
package com.kwad.components.ad.reward.interaction;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

public final class RewardStatusHandler implements JsHandler {
    private JsCallback callback;
    /**
     * The hash code suffix makes log lines from separate handler instances distinguishable.
     */
    private String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 80) + hashCode();

    public RewardStatusHandler() {
        Logger.d(this.TAG, NativeStringDecoder.decodeString(new byte[]{}, 40));
    }

    private void sendPayload(String str) {
        // Empty or null payloads are dropped before any callback is used.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.callback != null) {
            StatusParams statusParams = new StatusParams();
            statusParams.payload = str;
            this.callback.onSuccess(statusParams);
        }
    }

    /**
     * JSON model wrapping the payload string that is sent through the callback's success path.
     */
    @KsJson
    public static class StatusParams extends JsonModel {
        public String payload;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        Logger.d(this.TAG, NativeStringDecoder.decodeString(new byte[]{}, 173) + jsCallback);
        this.callback = jsCallback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 127);
    }

    public final void notifyRewardStatus() {
        Logger.d(this.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
        sendPayload(NativeStringDecoder.decodeString(new byte[]{}, 48));
    }

    @Override
    public final void onDestroy() {
        Logger.d(this.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 247));
        this.callback = null;
    }
}
