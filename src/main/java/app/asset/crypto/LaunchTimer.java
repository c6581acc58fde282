package app.asset.crypto;
// P8-TEMP (part 10 owns this)
public class LaunchTimer {
    private static final LaunchTimer I = new LaunchTimer();
    public static LaunchTimer shared() { return I; }
    public void init() { }
}
