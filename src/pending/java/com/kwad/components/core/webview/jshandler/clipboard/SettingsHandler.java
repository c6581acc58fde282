/*
 * Starts an activity from a web-page call and tells the page whether the start succeeded.
 * handleCall resolves the weakly held context and runs openAppSettings on the calling thread. It
 * then replies with onSuccess(null), or with error -1 and a decoded message. No reply is sent when
 * the context has been collected or the callback is null.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import java.lang.ref.WeakReference;

public final class SettingsHandler implements JsHandler {
    private final WeakReference<Context> contextRef;

    public SettingsHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decode(new byte[]{}, 228);
    }

    @Override
    public final void handleCall(String str, @NonNull JsCallback callback) {
        if (((Context) this.contextRef.get()) != null) {
            boolean opened = openAppSettings((Context) this.contextRef.get());
            if (callback != null) {
                if (opened) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, NativeStringDecoder.decode(new byte[]{}, 113));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
    }

    @SuppressLint({"WrongConstant"})
    private static boolean openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(NativeStringDecoder.decode(new byte[]{}, 210), NativeStringDecoder.decode(new byte[]{}, 23)));
            intent.putExtra(NativeStringDecoder.decode(new byte[]{}, 192), true);
            intent.setFlags(335544320);
            intent.setAction(NativeStringDecoder.decode(new byte[]{}, 245));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
