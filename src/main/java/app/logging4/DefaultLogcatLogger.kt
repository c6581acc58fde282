package app.logging4

import android.util.Log

/** The logger used until another printer is set: writes to logcat when logging is enabled. */
class DefaultLogcatLogger : TreeLogger {
    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        if (!TreeLogger.instance.isLoggingEnabled()) return
        Log.println(priority, tag, if (t != null) message + '\n' + Log.getStackTraceString(t) else message)
    }
}
