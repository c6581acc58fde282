package app.crashlog

import android.util.Log

/** The debug log of the start-up and page code. */
object AppLogger {
    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
