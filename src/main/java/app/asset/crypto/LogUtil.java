/*
 * The methods differ only in the log level they use. Most write at debug level, with info,
 * verbose, warn and error variants. The three-argument logDebugError also passes the throwable, so
 * its stack trace is logged. Every method passes the message through String.valueOf, so a null
 * message logs as the text "null". The tag list is held apart from the logging calls, which all
 * take their tag as an argument.
 */
package app.asset.crypto;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// The app's debug log: every level writes to android.util.Log under the caller's tag.
public final class LogUtil {
    private static final List<String> tags = new ArrayList<>();

    private LogUtil() {
    }

    public static void setTags(List<String> list) {
        // Replaces the whole list; a null list leaves it empty.
        tags.clear();
        if (list != null) tags.addAll(list);
    }

    public static List<String> getTags() {
        // Returns the stored list itself, not a copy, so a caller's changes to it alter the kept
        // tags.
        return tags;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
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

    public static void logMessage(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logDebugError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logDebugError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
