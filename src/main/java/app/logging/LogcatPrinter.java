/*
 * Writes messages to logcat, filtered by a static tag allow-list, an enabled flag and Android's
 * per-tag loggable settings. It can prefix the caller's location to the message and always
 * prefixes the tag.
 */
package app.logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

public class LogcatPrinter implements LogPrinter {
    private boolean enabled = true;
    /**
     * Both strings are decoded once per instance. tagPrefix goes in front of every tag sent to
     * logcat, and loggableTag is checked at each level to turn on caller locations and bypass the
     * filter.
     */
    private String tagPrefix = StringDecoder.decodeAndDecrypt(new byte[] {}, 129);
    private String loggableTag = NativeStringDecoder.decodeString(new byte[]{}, 168);
    /**
     * Static, so tags added through any instance or through Logger apply to all printers. Only the
     * keys matter; the values are empty.
     */
    private static HashMap<String, String> allowedTags = new HashMap<String, String>();

    public LogcatPrinter() {

    }

    public static void addAllowedTags(List<String> tags) {
        if(tags != null && tags.size() > 0) {
            for(int i = 0; i < tags.size(); i++) {
                allowedTags.put(tags.get(i), "");
            }
        }
    }

    @Override
    public void print(int logLevel, String tag, String message, Throwable throwable) {
        if(TextUtils.isEmpty(tag)) {
            return;
        }

        // Older Android versions reject tags longer than 23 bytes.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
             // The tag is replaced, not truncated, so the allow-list and isLoggable see the
             // substitute tag rather than the original.
             if(tag.getBytes().length > 23) {
                 tag = NativeStringDecoder.decodeString(new byte[]{}, 110);
             }
        }

        boolean isGlobalLoggable = Log.isLoggable(loggableTag, logLevel);
        boolean isTagLoggable = Log.isLoggable(tag, logLevel);

        // Allowed tags always print. Any other tag is dropped only when printing is disabled and
        // neither tag is loggable at this level.
        if(allowedTags != null && !allowedTags.containsKey(tag)) {
            if(!enabled && (!isGlobalLoggable && !isTagLoggable)) {
                return;
            }
        }

        // Prefix the message with the caller's class, method and line.
        if(isGlobalLoggable) {
            // Takes a fixed depth of the current stack, so the reported frame shifts if calls are
            // added between the caller and print.
            StackTraceElement el = Thread.currentThread().getStackTrace()[5];
            String className = el.getClassName();
            String methodName = el.getMethodName();
            int lineNumber = el.getLineNumber();
            className = className.substring(className.lastIndexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 237)) + 1);
            message = className + NativeStringDecoder.decodeString(new byte[]{}, 75) + methodName + StringDecoder.decodeAndDecrypt(new byte[]{}, 53) + lineNumber + StringDecoder.decodeAndDecrypt(new byte[]{}, 87) + message;
        }

        tag = tagPrefix + tag;

        switch(logLevel) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(tag, message, throwable);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(tag, message, throwable);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(tag, message, throwable);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(tag, message, throwable);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(tag, message, throwable);
                break;
            // Other levels, such as ASSERT, go to info and drop the throwable.
            default:
                android.util.Log.i(tag, message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
