/*
 * Routes log lines from the TreeLogger tree into Tencent Mars xlog. Creating an instance loads two
 * native libraries. start then configures an asynchronous, zlib-compressed xlog appender under the
 * app cache directory. It also observes the foreground state and forces a synchronous flush each
 * time the app leaves the foreground. println maps Android log levels onto xlog calls, appending
 * any throwable's stack trace.
 */
package app.logging3

import android.util.Log as AndroidLog
import app.activitytracker.ActivityTracker
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.logging4.LogTree
import app.logging4.TreeLogger
import app.network.util.AnalyticsClient as AppContextHolder
import com.jni.strings.NativeStringDecoder
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

class LogPrinter : LogTree {

    companion object {
        @JvmField
        val ENCODED_PREFIX: String = NativeStringDecoder.decodeString(byteArrayOf(), 149)
    }

    init {
        // The libraries are loaded at construction, so they are in place before start calls into
        // Xlog.
        System.loadLibrary(NativeStringDecoder.decodeString(byteArrayOf(), 1))
        System.loadLibrary(NativeStringDecoder.decodeString(byteArrayOf(), 29))
    }

    /**
     * Emit a log line into the printer implementation.
     * @param level  Log level of current line.
     * @param tag Tag of current line.
     * @param message Message content of current line.
     * @param t Throwable attached to the current line, if any.
     */
    override fun println(
        level: Int,
        tag: String,
        message: String,
        t: Throwable?
    ) {
        // Prepare message
        var message = message
        // With a throwable, a decoded separator and its stack trace are appended, so xlog receives
        // one combined string.
        if (t != null) {
            message =
                (message + StringDecoder.decodeAndDecrypt(byteArrayOf(), 32)) + Log2.getStackTraceString(t)
        }
        // Log to xlog
        when (level) {
            // Only VERBOSE, DEBUG, WARN and ERROR are matched; INFO, ASSERT and any other value
            // fall through to Log.i.
            AndroidLog.VERBOSE -> Log.v(tag, message)
            AndroidLog.DEBUG -> Log.d(tag, message)
            AndroidLog.WARN -> Log.w(tag, message)
            AndroidLog.ERROR -> Log.e(
                tag,
                message
            )
            else -> Log.i(tag, message)
        }
    }
    private fun configureXlog() {
        // Init xlog with customized prefix.
        val config = Xlog.XLogConfig()
        val context = AppContextHolder.context
        val externalFilesDir: File? = context.getExternalCacheDir()
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        val baseDir: File = if (externalFilesDir == null) {
            context.getCacheDir()
        } else externalFilesDir
        val logDir: File = File(baseDir, NativeStringDecoder.decodeString(byteArrayOf(), 205))
        val prefix: String = TreeLogger.instance.getTagPrefix()
        config.mode = Xlog.AppednerModeAsync
        config.logdir = logDir.getAbsolutePath()
        config.nameprefix = prefix
        config.compressmode = Xlog.ZLIB_MODE
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0
        config.level = Xlog.LEVEL_ALL
        val xlog: Xlog = Xlog()
        // 10080 times 60 gives 604800, seven days expressed in seconds.
        xlog.setMaxAliveTime(0, (10080 * 60).toLong())
        Log.setLogImp(xlog)
        // The console echo follows TreeLogger's flag as read at this moment; later changes to that
        // flag are not applied here.
        Log.setConsoleLogOpen(TreeLogger.instance.isLoggingEnabled())
        // The config fields are passed one by one; the config object itself is not handed to xlog.
        Log.appenderOpen(
            config.level,
            config.mode,
            config.cachedir,
            config.logdir,
            config.nameprefix,
            config.cachedays
        )
    }
    fun start() {
        configureXlog()

        // Flush xlog synchronously once the app leaves the foreground.
        ActivityTracker.getInstance().getForeground().observeForever({ foreground: Boolean -> flushWhenDisabled(foreground) })
    }

    private fun flushWhenDisabled(foreground: Boolean) {
        // Only a change to background triggers the flush; true values are ignored.
        if (!foreground) {
            Log.appenderFlushSync(false)
        }
    }
}
