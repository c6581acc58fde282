/*
 * Wraps android.util.Log with a per-instance tag for error, debug and warn output. Each log method
 * checks the shared LogSwitch flag through isLoggable before formatting, so no formatting work
 * happens while logging is off. A no-op Sink and the DEFAULT logger are created when the class
 * loads.
 */
package app.observer.core.log;

import android.util.Log;

import com.util.strings.StringDecoder;

import app.support.text.codec.bytes.ByteStringDecoder;

/**
 * @description: 输出logcat日志类
 */
public class Logger {
    public final String tag;
    /**
     * Sink declares no methods, and the static initializer sets this to a NoOpSink.
     */
    public static Sink sink;
    public static final Logger DEFAULT;

    public void logError(String str, Object... objects) {
        if(Logger.isLoggable()) {
            Log.e(this.tag, Logger.formatMessage(str, objects));
        }
    }

    public void logDebug(String str, Object... objects) {
        if(Logger.isLoggable()) {
            Log.d(this.tag, Logger.formatMessage(str, objects));
        }
    }

    static {
        Logger.sink = new NoOpSink();
        DEFAULT = new Logger(StringDecoder.decode(new byte[]{}, 0x6C));
        // decoded values are not kept
        ByteStringDecoder.decode(new byte[]{}, 199);
        ByteStringDecoder.decode(new byte[]{}, 24);
    }

    public void logWarn(String str, Object... objects) {
        if(Logger.isLoggable()) {
            Log.w(this.tag, Logger.formatMessage(str, objects));
        }
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * A null argument array returns str without formatting. Throwable elements are replaced inside
     * the caller's own array, so ("failed: %s", ex) yields "failed: " followed by the full stack
     * trace text.
     */
    public static String formatMessage(String str, Object... objects) {
        if(objects == null) {
            return str;
        }
        for(int index = 0; index < objects.length; ++index) {
            Object object = objects[index];
            if(object instanceof Throwable) {
                objects[index] = Log.getStackTraceString(((Throwable)object));
            }
        }
        return String.format(str, objects);
    }

    public static boolean isLoggable() {
        return LogSwitch.enabled;
    }

    public interface Sink {
    }

    public static class NoOpSink implements Sink {
        public NoOpSink() {
        }
    }
}
