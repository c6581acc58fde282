/*
 * Stand-in for the ByteDance AppLog SDK's logger (com.bytedance.applog.log), which no registry serves.
 * Writes to android.util.Log. Only the members that the repository's com/bytedance/dr/honor hooks call.
 */
package com.bytedance.applog.log;

import android.util.Log;

public final class LoggerImpl {
    private static final String TAG = "AppLog";
    private static final LoggerImpl GLOBAL = new LoggerImpl();

    private LoggerImpl() {
    }

    public static LoggerImpl global() {
        return GLOBAL;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}
