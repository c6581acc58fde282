/*
 * Answers script requests for a view height. Each call asks the HeightProvider for a fresh value
 * and replies with a HeightParams that serialises it as one integer field.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonSerializable;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class HeightHandler extends BaseTachikomaHandler {
    private final HeightProvider heightProvider;

    public interface HeightProvider {
        /**
         * Marked main-thread, so handle is expected to run on the main thread whenever a provider
         * is present.
         */
        @MainThread
        int getHeight();
    }

    public HeightHandler(HeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        HeightParams heightParams = new HeightParams((byte) 0);
        HeightProvider heightProvider = this.heightProvider;
        // A null provider leaves the call without any reply.
        if (heightProvider != null) {
            heightParams.height = heightProvider.getHeight();
            jsCallback.onSuccess(heightParams);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 248);
    }

    @Override
    public final void onDestroy() {
    }

    public static final class HeightParams implements JsonSerializable {
        public int height;

        private HeightParams() {
        }

        /**
         * The byte argument is ignored; this constructor only exposes the private no-argument one.
         */
        public HeightParams(byte ignored) {
            this();
        }

        @Override
        public final void parseJson(@Nullable JSONObject jsonObject) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            // Only height is written, and parseJson reads nothing, so values flow one way, from
            // Java to script.
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 148), this.height);
            return jsonObject;
        }
    }
}
