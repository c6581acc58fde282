/*
 * Shared helpers for the reporting package. A single-thread executor runs every Task passed to
 * executeTask in submission order, and a null-safe list check serves the rule matching. The
 * inverse-ratio rounding serves ReportEvent, and the close helpers swallow any error.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.runtime.impl.StringDecoder;
import app.log.core.Log2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportUtils {

    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * One core and one maximum thread with an unbounded queue, so tasks never run in parallel and
     * are not rejected for lack of queue space.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    ThreadGroup group = Thread.currentThread().getThreadGroup();
                    String name = StringDecoder.decode(new byte[]{}, 194) + threadCounter.getAndIncrement();
                    // A stack size of 0 leaves the choice to the VM; the thread name ends with the
                    // counter value, which starts at 1.
                    Thread thread = new Thread(group, r, name, 0L);
                    // A new thread inherits daemon status from the thread creating it, so that
                    // status is cleared here.
                    if (thread.isDaemon()) {
                        thread.setDaemon(false);
                    }
                    return thread;
                }
            }
    );
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void executeTask(Task task) {
        executor.execute(task);
    }

    public static void printLog(String tag, String content) {
        Log2.log(formatTag(tag), appendSuffix(content));
    }

    public static double invertRatio(double ratio) {
        // Divides 1 by the ratio at scale 0 with half-up rounding: 0.3 gives 3.33 and then 3.0. A
        // ratio of 0 makes BigDecimal.divide throw ArithmeticException.
        return (new BigDecimal(Double.toString(1.0D))).divide(new BigDecimal(Double.toString(ratio)), 0, RoundingMode.HALF_UP).doubleValue();
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and any Throwable thrown by close is discarded.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    public static void disconnectQuietly(URLConnection conn) {
        try {
            // Only HTTP connections have a disconnect; other connection types are left as they
            // are.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        } catch (Throwable e) {
        }
    }

    public static void logError() {
    }

    public static void logDebug() {
    }

    private static String getEmptySuffix() {
        return "";
    }

    private static String appendSuffix(String content) {
        return new StringBuilder().append(content).append(StringDecoder.decode(new byte[]{}, 39)).append(getEmptySuffix()).toString();
    }

    private static String formatTag(String tag) {
        return new StringBuilder().append(StringDecoder.decode(new byte[]{}, 177)).append(tag).toString();
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }
}
