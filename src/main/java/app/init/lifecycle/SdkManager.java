package app.init.lifecycle;
// P8-TEMP (part 10 owns this)
public class SdkManager {
    private static final SdkManager I = new SdkManager();
    public static SdkManager getInstance5() { return I; }
    public android.content.Context getContext() { return null; }
}
