package app.asset.crypto;
// P8-TEMP (part 10 owns this)
public class LogUtil {
    public static void logDebug(String t, String m) { android.util.Log.d(t, m); }
    public static void logDebugMessage(String t, String m) { android.util.Log.d(t, m); }
    public static void logDebugTraced(String t, String m) { android.util.Log.d(t, m); }
    public static void logVerbose(String t, String m) { android.util.Log.v(t, m); }
}
