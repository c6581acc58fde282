/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry serves. Takes the settings the
 * app passes and logs them when logging is on; nothing is sent anywhere. Only the members that the app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appkey, String channel) {
        log("preInit, appkey set: " + (appkey != null) + ", channel set: " + (channel != null));
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        log("init, appkey set: " + (appkey != null) + ", channel set: " + (channel != null)
                + ", deviceType " + deviceType);
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        log("setProcessEvent " + enabled);
    }

    /** The id the Umeng servers hand out; no server is reached here, so there is none. */
    public static String getUmengZID(Context context) {
        return null;
    }

    private static synchronized void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
