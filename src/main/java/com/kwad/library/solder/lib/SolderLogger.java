/*
 * Formats error messages and sends them to Log2. Each call wraps the tag and message in fixed
 * decoded text via buildMessage. The overloads that take a Throwable pass it through to Log2, and
 * the two-argument Throwable overload uses an empty message.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.impl.StringDecoder;
import app.log.core.Log2;

import com.jni.strings.NativeStringDecoder;

public final class SolderLogger {

    public static void e(String TAG, String message) {
        Log2.errorFormatted(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), buildMessage(TAG, message));
    }

    public static void e(String TAG, Throwable throwable) {
        Log2.errorWithThrowable(NativeStringDecoder.decodeString(new byte[]{}, 186), buildMessage(TAG, ""), throwable);
    }

    public static void e(String TAG, String message, Throwable throwable) {
        Log2.errorWithThrowable(NativeStringDecoder.decodeString(new byte[]{}, 186), buildMessage(TAG, message), throwable);
    }

    /**
     * The result is prefix + TAG + separator + message + suffix. The trailing emptyString() call
     * adds nothing to it.
     */
    private static String buildMessage(String TAG, String message) {
        return new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 223)).append(TAG).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 237)).append(message).append(NativeStringDecoder.decodeString(new byte[]{}, 176)).append(emptyString()).toString();
    }

    private static String emptyString() {
        return "";
    }
}
