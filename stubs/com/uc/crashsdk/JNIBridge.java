/*
 * Stand-in for the UC crash SDK's JNIBridge (com.uc.crashsdk), which no registry serves. There is no native
 * library here: the log line goes to android.util.Log. Only the members that the repository calls.
 */
package com.uc.crashsdk;

import android.util.Log;

public final class JNIBridge {
    private JNIBridge() {
    }

    public static void nativeLog(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "crashsdk" : tag, message == null ? "" : message);
    }
}
