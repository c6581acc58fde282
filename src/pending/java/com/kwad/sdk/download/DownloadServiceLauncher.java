/*
 * Sends commands to DownloadService by starting it with an Intent that carries an int action code
 * and the command's arguments. Code 1 starts a download with a request object, 2 pauses a download
 * and 4 requests an install. Each method builds a new Intent and calls startService. Exceptions
 * are swallowed; only startDownload prints a stack trace, so callers get no signal that a command
 * failed.
 */
package com.kwad.sdk.download;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.content.Intent;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.proxy.app.DownloadService;
import com.kwad.sdk.core.log.Logger;

public final class DownloadServiceLauncher {
    public static void pauseDownload(Context context, String str) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 165), NativeStringDecoder.decodeString(new byte[]{}, 35));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Action code 2 selects pause, and the next extra carries the caller's string.
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 92), 2);
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 31), str);
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }

    public static void startDownload(Context context, String str, DownloadTask.DownloadRequest downloadRequest) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), 1);
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 227), str);
            // The request is stored as an Intent extra, so its type must be one that putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 212), downloadRequest);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestInstall(Context context, String str, String str2) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), NativeStringDecoder.decodeString(new byte[]{}, 8));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Action code 4 selects install and is sent with the two caller strings as separate
            // extras.
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 187), 4);
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 235), str);
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 177), str2);
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }
}
