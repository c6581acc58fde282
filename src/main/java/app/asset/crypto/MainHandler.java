package app.asset.crypto;
// P8-TEMP (part 10 owns this)
public class MainHandler {
    public static void post3(Runnable r) { new android.os.Handler(android.os.Looper.getMainLooper()).post(r); }
}
