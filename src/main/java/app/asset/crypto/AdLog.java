package app.asset.crypto;
// P8-TEMP (part 10 owns this)
public class AdLog {
    public static void logDebug(String t, String m) { android.util.Log.d(t, m); }
}
