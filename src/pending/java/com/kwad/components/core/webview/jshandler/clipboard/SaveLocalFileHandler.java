/*
 * Saves a file sent from a web page. handleCall parses the payload into a file name and decoded
 * bytes on a background task, writes them through LocalFileWriter to a path built from the current
 * time, and reports the outcome to the page. Each outcome after parsing begins is posted to the UI
 * thread by dispatchSuccess or dispatchError, which the background Runnable reaches through the
 * static notify forwarders. The context is held weakly, so if it has been collected the call
 * returns with no reply.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.crypt.strings.decode.core.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.codec.CodecFactory;
import com.kwad.sdk.core.local.LocalFileWriter;
import com.kwad.sdk.core.local.LocalWriteResult;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.TaskExecutor;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class SaveLocalFileHandler implements JsHandler {
    /**
     * One formatter shared by all instances. Its pattern is a decoded string, and its output forms
     * the time part of the save path.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeStringDecoder.decode(new byte[]{}, 252));
    private final WeakReference<Context> contextRef;

    public SaveLocalFileHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static void notifySuccess(final SaveLocalFileHandler saveLocalFileHandler, final JsCallback jsCallback) {
        saveLocalFileHandler.dispatchSuccess(jsCallback);
    }

    /**
     * Logs the callback, then posts onSuccess with no payload to the UI thread; a null callback is
     * skipped.
     */
    private void dispatchSuccess(final JsCallback jsCallback) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 149), StringDecoder.decodeAndDecrypt(new byte[]{}, 218) + jsCallback);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (jsCallback != null) {
                    jsCallback.onSuccess(null);
                }
            }
        });
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decode(new byte[]{}, 93);
    }

    public static void notifyError(final SaveLocalFileHandler saveLocalFileHandler, final JsCallback jsCallback, final String message, final int errorCode) {
        saveLocalFileHandler.dispatchError(jsCallback, message, errorCode);
    }

    @Override
    public final void handleCall(final String str, @NonNull final JsCallback jsCallback) {
        // If the context has been collected, the call ends here and the page receives neither
        // success nor error.
        final Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    SaveParams params = new SaveParams();
                    params.parseJson(new JSONObject(str));
                    Logger.d(NativeStringDecoder.decode(new byte[]{}, 248), StringDecoder.decodeAndDecrypt(new byte[]{}, 63) + params.getFileName());
                    String time = SaveLocalFileHandler.getDateFormat().format(new Date());
                    // The destination is a decoded prefix followed by the current time, formatted
                    // with the shared pattern.
                    String savePath = NativeStringDecoder.decode(new byte[]{}, 100) + time;
                    LocalWriteResult result = LocalFileWriter.write(context, params.getFileName(), params.getDecodedBytes(), savePath);
                    // SUCCESS maps to onSuccess, FAIL maps to error code -1, and any other result,
                    // including null, maps to -2.
                    if (LocalWriteResult.SUCCESS.equals(result)) {
                        SaveLocalFileHandler.notifySuccess(SaveLocalFileHandler.this, jsCallback);
                    } else {
                        if (!LocalWriteResult.FAIL.equals(result)) {
                            SaveLocalFileHandler.notifyError(SaveLocalFileHandler.this, jsCallback, StringDecoder.decodeAndDecrypt(new byte[]{}, 76), -2);
                            return;
                        }
                        SaveLocalFileHandler.notifyError(SaveLocalFileHandler.this, jsCallback, NativeStringDecoder.decode(new byte[]{}, 161), -1);
                    }
                } catch (Throwable e) {
                    // Any throw during parsing, decoding or writing becomes code -3, with the
                    // exception message appended to a decoded prefix.
                    SaveLocalFileHandler.notifyError(SaveLocalFileHandler.this, jsCallback, NativeStringDecoder.decode(new byte[]{}, 126) + e.getMessage(), -3);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Logs the message, then posts onError(errorCode, message) to the UI thread; a null callback
     * is skipped. The codes passed here are -1, -2 and -3.
     */
    private void dispatchError(final JsCallback jsCallback, final String message, final int errorCode) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decodeAndDecrypt(new byte[]{}, 78) + message);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (jsCallback != null) {
                    jsCallback.onError(errorCode, message);
                }
            }
        });
    }

    @KsJson
    public static class SaveParams extends JsonModel {
        private byte[] decodedBytes;
        private String fileName;
        public String payload;

        @Override
        public void afterParseJson(@Nullable JSONObject jSONObject) {
            super.afterParseJson(jSONObject);
            // Splits payload on a decoded separator and needs at least two parts; with fewer,
            // fileName and decodedBytes stay null. A null payload throws here. The first part sets
            // fileName only if it starts with a decoded prefix, and its first five characters are
            // dropped, so a ten-character part leaves a five-character name. The second part is
            // decoded into bytes, and any further parts are ignored.
            String[] split = this.payload.split(StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
            if (split.length >= 2) {
                String str = split[0];
                if (str.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 52))) {
                    this.fileName = str.substring(5);
                }
                this.decodedBytes = CodecFactory.getDecoder().decode(split[1]);
            }
        }

        public final byte[] getDecodedBytes() {
            return this.decodedBytes;
        }

        public final String getFileName() {
            return this.fileName;
        }
    }
}
