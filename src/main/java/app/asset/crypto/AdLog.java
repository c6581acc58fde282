/*
 * All three methods write msg at debug level under tag; String.valueOf turns a null msg into the
 * text "null" instead of passing null to Log.
 */
package app.asset.crypto;

import android.util.Log;

// Debug log of the ad and image code.
public final class AdLog {
    private AdLog() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebugMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebugTraced(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
