package app.init.lifecycle;

import android.os.Process;
import android.os.SystemClock;

/** When the app's process started, as wall-clock time. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static long getStartTimeMillis() {
        return System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis());
    }
}
