package app.asset.crypto;

import android.os.SystemClock;

/** When the app was first launched (kept in {@link MmkvPrefs}) and how long this process has run. */
public final class LaunchTimer {
    private static final LaunchTimer INSTANCE = new LaunchTimer();
    private static final String FIRST_LAUNCH_KEY = "launch_timer_first_launch";

    private final long startElapsed = SystemClock.elapsedRealtime();
    private long firstLaunch;

    public static LaunchTimer shared() {
        return INSTANCE;
    }

    /** Records the first launch time once; later launches read it back. */
    public void init() {
        firstLaunch = MmkvPrefs.getLong(FIRST_LAUNCH_KEY, 0L);
        if (firstLaunch == 0L) {
            firstLaunch = System.currentTimeMillis();
            MmkvPrefs.putLong(FIRST_LAUNCH_KEY, firstLaunch);
        }
    }

    public long millisSinceFirstLaunch() {
        return System.currentTimeMillis() - firstLaunch;
    }

    public boolean isFirstLaunchOverOneDay() {
        return millisSinceFirstLaunch() > 86_400_000L;
    }

    public int getElapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startElapsed) / 1000);
    }
}
