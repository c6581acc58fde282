/*
 * Routes each log call to an optional custom LogPrinter and then to a LogcatPrinter, through a
 * single lazily created instance. Only the logcat path splits long messages and skips empty ones;
 * the custom printer gets every call unchanged.
 */
package app.logging;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Logger {
    private static volatile Logger instance = null;
    private static ReentrantLock lock = new ReentrantLock();

    private LogPrinter customPrinter;
    private LogcatPrinter logcatPrinter = new LogcatPrinter();

    private Logger() {

    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check stops two racing threads from each creating an instance.
     */
    public static Logger getInstance() {
        if(instance == null) {
            lock.lock();

            if(instance == null) {
                instance =  new Logger();
            }

            lock.unlock();
        }

        return  instance;
    }

    public void addAllowedTags(List<String> allowedTags) {
        LogcatPrinter.addAllowedTags(allowedTags);
    }

    // Long messages are split into 3000-character chunks; the last chunk takes the remainder.
    public void log(int logLevel, String tag, String message, Throwable throwable) {
        if (customPrinter != null) {
            customPrinter.print(logLevel, tag, message, throwable);
        }

        if (logcatPrinter != null && !TextUtils.isEmpty(message)) {
            int len = message.length();
            int maxLen = 3000;
            // For example, 7000 characters gives two passes: characters 0 to 2999, then 3000 to
            // the end. A message under 3000 characters goes out in one call.
            int cycleCount = len / maxLen;

            if (cycleCount >= 1) {
                for (int i = 0; i < cycleCount; ++i) {
                    String msgCut = i == cycleCount - 1 ? message.substring(maxLen * i) : message.substring(maxLen * i, maxLen * (i + 1));

                    logcatPrinter.print(logLevel, tag, msgCut, throwable);
                }
            } else {
                logcatPrinter.print(logLevel, tag, message, throwable);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        if (logcatPrinter != null) {
            logcatPrinter.setEnabled(enabled);
        }
    }

    public void setPrinter(LogPrinter printer) {
        customPrinter = printer;
    }

    /**
     * When bufferSize is below the array length, this decodes that many bytes and drops the last
     * character, so 5 of 10 ASCII bytes yield 4 characters. Otherwise it decodes the whole array.
     */
    public String bytesToString(byte[] buffer, int bufferSize) {
        if(buffer != null && bufferSize >= 1) {
            if(bufferSize >= buffer.length) {
                return new String(buffer);
            } else {
                String messageStr = new String(Arrays.copyOf(buffer, bufferSize));

                return messageStr.substring(0, (messageStr.length()) - 1);
            }
        } else {
            return null;
        }
    }
}
