/*
 * Forwards creative changes from AdClickDispatcher to page script. handle stores the script
 * callback and subscribes creativeListener. Each change is then posted to the UI thread and sent
 * to that callback as a CreativeParams carrying the new id. onDestroy removes the same listener
 * instance, so changes reach script only between a handle call and onDestroy.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.ad.click.AdClickDispatcher;
import com.kwad.sdk.core.JsonSerializable;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

public final class AdEventHandler extends BaseTachikomaHandler {
    private JsCallback callback;
    public CreativeListener creativeListener = new CreativeListener() {
        @Override
        public final void onCreativeChanged(final long creativeId) {
            // Changes that arrive before handle has stored a callback are dropped, not queued.
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        // The callback field is read again when the task runs, so the callback
                        // most recently stored by handle receives the reply.
                        CreativeParams creativeParams = new CreativeParams((byte) 0);
                        creativeParams.creativeId = creativeId;
                        callback.onSuccess(creativeParams);
                    }
                });
            }
        }
    };

    public static JsCallback getCallback(AdEventHandler adEventHandler) {
        return adEventHandler.callback;
    }

    public interface CreativeListener {
        void onCreativeChanged(long creativeId);
    }

    public static final class CreativeParams implements JsonSerializable {
        public long creativeId;

        private CreativeParams() {
        }

        /**
         * The byte argument is unused; this constructor only gives outside code access to the
         * private one.
         */
        public CreativeParams(byte ignored) {
            this();
        }

        @Override
        public final void parseJson(@Nullable JSONObject jsonObject) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 82), this.creativeId);
            return jsonObject;
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 248);
    }

    @Override
    public final void onDestroy() {
        AdClickDispatcher.removeListener(this.creativeListener);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // A later call replaces the stored callback, so only the most recent caller keeps
        // receiving creative changes.
        this.callback = jsCallback;
        AdClickDispatcher.addListener(this.creativeListener);
    }
}
