// TEMPORARY (part 5): src/pending/java/app/log/core/Log2.java is the real class; it waits for app.logging4,
// which the infrastructure part brings. This copy holds only what the built files call, and gives way to it.
package app.log.core;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static int logFormatted(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int errorFormatted(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
