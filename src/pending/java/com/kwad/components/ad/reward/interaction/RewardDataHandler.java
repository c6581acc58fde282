/*
 * Receives reward events from web code as JSON strings, parses each into a RewardEvent and hands
 * it to the registered listener on the UI thread. onDestroy drops the listener; events already
 * queued for the UI thread are then skipped by the null check.
 */
package com.kwad.components.ad.reward.interaction;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardDataHandler implements JsHandler {
    private RewardEventListener presenter;

    public RewardDataHandler(RewardEventListener rewardEventListener) {
        this.presenter = rewardEventListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 69);
    }

    @Override
    public final void onDestroy() {
        this.presenter = null;
    }

    @Override
    public final void handleJsCall(final String str, @NonNull JsCallback jsCallback) {
        try {
            final RewardEvent rewardEvent = new RewardEvent();
            // Parsing happens on the calling thread; malformed JSON throws here, is only logged,
            // and no event is delivered.
            rewardEvent.parseJson(new JSONObject(str));
            ThreadUtils.runOnUiThread(new Task() {
                @Override
                public final void doTask() {
                    // Checked when the task runs, not when it is posted, because onDestroy may
                    // clear the listener in between.
                    if (RewardDataHandler.this.presenter != null) {
                        RewardDataHandler.this.presenter.onRewardEvent(rewardEvent);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.printStackTraceOnly(e);
        }
    }

}
