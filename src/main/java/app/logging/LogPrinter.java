/*
 * Defines the print contract for log sinks. Its level constants equal Android's Log priorities, so
 * they pass straight into LogcatPrinter's level switch.
 */
package app.logging;

public interface LogPrinter {
    public static final int LEVEL_ASSERT = android.util.Log.ASSERT;
    public static final int LEVEL_WARN   = android.util.Log.WARN;
    public static final int LEVEL_VERBOSE = android.util.Log.VERBOSE;
    public static final int LEVEL_DEBUG = android.util.Log.DEBUG;
    public static final int LEVEL_INFO   = android.util.Log.INFO;
    public static final int LEVEL_ERROR  = android.util.Log.ERROR;
    public void print(int level, String tag, String msg, Throwable tr);
}
