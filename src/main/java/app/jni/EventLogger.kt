package app.jni

import android.util.Log

/** The network layer's log: debug lines, and a printer that writes a line with an optional error. */
class EventLogger private constructor() {
    val printer = Printer()

    class Printer {
        fun log(tag: String, message: String, t: Throwable?) {
            Log.d(tag.ifEmpty { TAG }, message, t)
        }
    }

    companion object {
        private const val TAG = "EventLogger"
        private val shared = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = shared

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag.ifEmpty { TAG }, message)
        }
    }
}
