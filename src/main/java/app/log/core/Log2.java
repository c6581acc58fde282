package app.log.core;

import app.crypt.strings.StringDecoder;

import app.logging4.BlockLogger;
import app.logging4.TreeLogger;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Application-wide logging facade.
 *
 * <p>Keeps a current logger and a registry of per-tag logger instances.</p>
 *
 * <pre>
 *   Log2.initialize("account");
 *   Log2.info("Account list refreshed");
 *   Log2.error(exception, "Failed to refresh %s", "accounts");
 * </pre>
 */
public class Log2 {

    private static TagLogger currentLogger;
    private static HashMap<String, TagLogger> loggerCache = new HashMap<>(32);
    private static HashMap<String, String> trimmedTagCache = new HashMap<>(32);

    private Log2() {
    }

    // -------------------------------------------------------------------------
    // Log-style compatibility layer
    // -------------------------------------------------------------------------

    /**
     * Log-style entry point kept for compatibility; always returns 0.
     */
    public static int log(int priority, String tag, String msg) {
        return logWithLevel(0, priority, tag, msg);
    }

    /**
     * Does nothing and always returns 0.
     */
    public static int logWithLevel(int level_in, int priority, String tag, String msg) {
        return 0;
    }

    /**
     * Always reports the tag as loggable.
     */
    public static boolean isLoggable(String tag, int level) {
        return true;
    }

    /**
     * Logs a message through the current logger.
     */
    public static void info(String message) {
        getInstance().info(message);
    }

    /**
     * Logs a message through the current logger.
     */
    public static void debug(String message) {
        getInstance().debugMessage(message);
    }

    /**
     * Formats tag and message with a stored pattern; always returns 0.
     */
    @Deprecated
    public static int warn(String tag, String msg) {
        // Signature mirrors android.util.Log.w(String, String).
        getInstance().verboseFormatted(NativeStringDecoder.decodeString(new byte[]{}, 7), tag, msg);
        return 0;
    }

    /**
     * Logs a formatted message together with a throwable.
     */
    public static void error(Throwable throwable, String format, Object... args) {
        getInstance().errorWithCause(throwable, format, args);
    }

    /**
     * Logs a message through the current logger.
     */
    public static void wtf(String message) {
        getInstance().fatalMessage(message);
    }

    public static void verbose(String message) {
        getInstance().verboseMessage(message);
    }

    public static void trace(String message) {
        getInstance().traceMessage(message);
    }

    // Each of the following formats tag and message with a stored pattern and returns 0.

    @Deprecated
    public static int warnTagged(String tag, String msg) {
        getInstance().warnFormatted(StringDecoder.decode(new byte[]{}, 187), tag, msg);
        return 0;
    }

    @Deprecated
    public static int debugTagged(String tag, String msg) {
        getInstance().debugFormatted(NativeStringDecoder.decodeString(new byte[]{}, 109), tag, msg);
        return 0;
    }

    @Deprecated
    public static int errorLegacy(String tag, String msg) {
        getInstance().errorFormatted(NativeStringDecoder.decodeString(new byte[]{}, 115), tag, msg);
        return 0;
    }

    @Deprecated
    public static int infoTagged(String tag, String msg) {
        getInstance().infoFormatted(StringDecoder.decode(new byte[]{}, 189), tag, msg);
        return 0;
    }

    public static int errorTagged(String tag, String msg) {
        getInstance().errorFormatted(NativeStringDecoder.decodeString(new byte[]{}, 193), tag, msg);
        return 0;
    }

    public static int infoWithCause(String tag, String msg, Throwable tr) {
        getInstance().infoFormatted(StringDecoder.decode(new byte[]{}, 103), tag, msg + "\n" + tr);
        return 0;
    }

    public static int infoWithError(String tag, String msg, Throwable tr) {
        getInstance().infoFormatted(StringDecoder.decode(new byte[]{}, 137), tag, msg + "\n" + tr);
        return 0;
    }

    public static int infoWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().infoFormatted(NativeStringDecoder.decodeString(new byte[]{}, 204), tag, msg + "\n" + tr);
        return 0;
    }

    public static int debugWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().debugFormatted(StringDecoder.decode(new byte[]{}, 180), tag, msg + "\n" + tr);
        return 0;
    }

    public static int warnWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().warnFormatted(NativeStringDecoder.decodeString(new byte[]{}, 211), tag, msg + "\n" + tr);
        return 0;
    }

    public static int verboseWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().verboseFormatted(NativeStringDecoder.decodeString(new byte[]{}, 80), tag, msg + "\n" + tr);
        return 0;
    }

    // Short forms the callers use, each handing to one of the loggers above.

    public static void d(String message) {
        debug(message);
    }

    public static int d(String tag, String msg) {
        return debugTagged(tag, msg);
    }

    public static void debug(String tag, String msg) {
        getInstance().debug(tag, msg);
    }

    public static int debugFormatted(String tag, String msg) {
        return debugTagged(tag, msg);
    }

    public static int debugWithCause(String tag, String msg, Throwable tr) {
        return debugWithThrowable(tag, msg, tr);
    }

    public static void e(String message) {
        errorTagged(null, message);
    }

    public static int errorFormatted(String tag, String msg) {
        return errorTagged(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().errorWithThrowable(tag, msg, tr);
    }

    public static void fatalWithTag(String tag, String msg) {
        getInstance().fatalWithTag(tag, msg);
    }

    public static void logFatalWithTag(String tag, String msg) {
        fatalWithTag(tag, msg);
    }

    public static void fatalWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().fatalWithThrowable(tag, msg, tr);
    }

    public static int log(String tag, String msg) {
        return infoTagged(tag, msg);
    }

    public static int logFormatted(String tag, String msg) {
        return infoTagged(tag, msg);
    }

    public static int print(String tag, String msg) {
        return infoTagged(tag, msg);
    }

    public static int syncLog(String tag, String msg) {
        return infoTagged(tag, msg);
    }

    public static int w(String msg) {
        return warnTagged(null, msg);
    }

    public static void warnWithCause(String tag, String msg, Throwable tr) {
        getInstance().warnWithCause(tag, msg, tr);
    }

    public static TagLogger withTag(String tag) {
        return getLogger(tag);
    }

    public static int warnException(String msg, Throwable tr) {
        getInstance().warn(NativeStringDecoder.decodeString(new byte[]{}, 85), msg, tr);
        return 0;
    }

    /**
     * Returns the current {@link TagLogger}, creating a default one on first use.
     */
    public static TagLogger getInstance() {
        TagLogger logger = currentLogger;
        if (logger == null) {
            // Fall back to a default tag when none was set.
            initialize(NativeStringDecoder.decodeString(new byte[]{}, 224));
            logger = currentLogger;
        }
        return logger;
    }

    public static TagLogger getTagLogger(String tag) {
        return getLogger(tag);
    }

    /**
     * Returns a TagLogger for a specific tag — useful when a feature wants to
     * group log output under a custom tag without reconfiguring the global logger.
     */
    public static TagLogger getLogger(String tag) {
        tag = trimTag(tag);
        TagLogger logger = loggerCache.get(tag);
        if (logger != null) return logger;

        synchronized (loggerCache) {
            TagLogger existing = loggerCache.get(tag);
            if (existing != null) return existing;

            logger = new TagLogger(tag);
            loggerCache.put(tag, logger);
            return logger;
        }
    }

    /**
     * Sets the active logger instance; null is ignored.
     */
    public static synchronized void setInstance(TagLogger client) {
        if (client != null) {
            currentLogger = client;
        }
    }

    /**
     * Initializes the default logger tag. The tag is trimmed; the current logger is
     * replaced when none exists or when the trimmed tag differs and is not empty.
     */
    public static synchronized void initialize(String tag) {
        final String trimmed = trimTag(tag);
        if (currentLogger == null || !TagLogger.getTag(currentLogger).equals(trimmed) && !TextUtils.isEmpty(trimmed)) {
            currentLogger = new TagLogger(trimmed);
        }
    }

    // -------------------------------------------------------------------------
    // TagLogger — per-tag logger backed by a BlockLogger
    // -------------------------------------------------------------------------

    public static class TagLogger {

        private final String tag;
        private final BlockLogger backend;

        public void errorMessage(String tag, String msg) {
            error(tag, msg, null);
        }

        public void debugMessage(String msg) {
            debug("", msg);
        }

        public void error(String tag, String msg, Throwable tr) {
            backend.error(tag, msg, tr);
        }

        public void errorWithThrowable(String tag, String msg, Throwable tr) {
            backend.debug(tag, msg, tr);
        }

        public void fatalWithThrowable(String tag, String msg, Throwable tr) {
            backend.info(tag, msg, tr);
        }

        public void info(String msg) {
            errorMessage("", msg);
        }

        public void warn(String tag, String msg, Throwable tr) {
            backend.warn(tag, msg, tr);
        }

        public void traceMessage(String msg) {
            warnWithTag("", msg);
        }

        public void warnWithTag(String tag, String msg) {
            warn(tag, msg, null);
        }

        public void verboseMessage(String msg) {
            wtfMessage("", msg);
        }

        public void wtfMessage(String tag, String msg) {
            errorWithThrowable(tag, msg, null);
        }

        public void debugFormatted(String fmt, Object... args) {
            this.debugMessage(String.format(fmt, args));
        }

        public void errorFormatted(String fmt, Object... args) {
            this.debugMessage(String.format(fmt, args));
        }

        public void infoFormatted(String fmt, Object... args) {
            this.debugMessage(String.format(fmt, args));
        }

        public void warnFormatted(String fmt, Object... args) {
            this.debugMessage(String.format(fmt, args));
        }

        public void verboseFormatted(String fmt, Object... args) {
            this.debugMessage(String.format(fmt, args));
        }

        public void fatalMessage(String msg) {
            fatalWithTag("", msg);
        }

        public void fatalWithTag(String tag, String msg) {
            fatalWithThrowable(tag, msg, null);
        }

        public void warnWithCause(String tag, String msg, Throwable tr) {
            backend.verbose(tag, msg, tr);
        }

        // Formats the message and logs it with an empty tag and the given throwable
        public void errorWithCause(Throwable throwable, String fmt, Object... args) {
            String formatted = String.format(fmt, args);
            backend.error("", formatted, throwable);
        }

        public void debug(String tag, String msg) {
            warnWithCause(tag, msg, null);
        }

        private TagLogger(String tag) {
            this.tag = tag;
            this.backend = TreeLogger.getInstance().createTag(tag);
        }

        public static String getTag(TagLogger logger) {
            return logger.tag;
        }
    }

    /**
     * Trims a tag and caches the result.
     */
    private static String trimTag(String tag) {
        if (TextUtils.isEmpty(tag)) return "";

        String cached = trimmedTagCache.get(tag);
        if (TextUtils.isEmpty(cached)) {
            String trimmedTag;
            synchronized (trimmedTagCache) {
                trimmedTag = tag.trim();
                trimmedTagCache.put(tag, trimmedTag);
            }
            return trimmedTag;
        }
        return cached;
    }

    // -------------------------------------------------------------------------
    // Misc static helpers
    // -------------------------------------------------------------------------

    /**
     * Returns the stack trace of {@code tr} as a string. Returns empty when
     * the throwable is null or it (or any nested cause) is an {@link UnknownHostException}.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) return "";
        for (Throwable t = tr; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
