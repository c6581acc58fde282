/*
 * Holds a parsed response status and classifies it. Each is-method compares status with a constant
 * decoded at call time. TextUtils.equals handles null, so a null status makes every check return
 * false. errorReason is kept as a string and converted to an int only when parseErrorReason is
 * called.
 */
package com.kwad.components.core.webview.tachikoma.c;

import app.crypt.strings.decode.impl.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.json.JsonModel;
import com.ksad.json.annotation.KsJson;

@KsJson
public class TkResponseStatus extends JsonModel {
    public int errorCode;
    public String errorReason;
    public int sequence;
    public String status;

    public final boolean isFailed() {
        return TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 77), status);
    }

    public final boolean isSuccess() {
        return TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 198), status);
    }

    public final boolean isPending() {
        return TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{}, 65), status);
    }

    public final boolean isTimeout() {
        return TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{}, 180), status);
    }

    public final boolean isCancelled() {
        return TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{}, 130), status);
    }

    public final boolean isUnknown() {
        return TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 182), status);
    }

    /**
     * The text is parsed as a long and then narrowed to int, so a value beyond int range keeps
     * only its low 32 bits; for example, 4294967297 becomes 1. Null, empty or non-numeric text
     * throws NumberFormatException, which is logged and turned into 0. That result looks the same
     * as a real code of 0.
     */
    public final int parseErrorReason() {
        try {
            return (int) Long.parseLong(errorReason);
        } catch (NumberFormatException e2) {
            Logger.printStackTrace(e2);
            return 0;
        }
    }
}
