/*
 * Writes each log entry to Android's log only when logging is enabled, appending any throwable's
 * stack trace.
 */
package app.logging4

import android.util.Log
import com.jni.strings.NativeStringDecoder

class AndroidLogPrinter : LogTree {
    override fun println(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        // When logging is disabled, the entry is dropped before any formatting work.
        if (!TreeLogger.instance.isLoggingEnabled()) return
        Log.println(priority, tag, if (throwable != null) "$msg${NativeStringDecoder.decode(byteArrayOf(), 201)}${Log.getStackTraceString(
            throwable)}" else msg)
    }
}
