/*
 * Forwards messages to Log2 only while AppHolder.enabled is true. logWarning and logError supply
 * their own fixed tags, while logEvent and logDetail take the tag from the caller.
 */
package app.core2

import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

object Logger {

    init {
        // Return value is intentionally discarded
        NativeStringDecoder.decodeString(byteArrayOf(), 253)
    }

    /**
     * Writes through Log2's error path, the same one logError uses.
     */
    fun logEvent(tag: String, message: String) {
        if (AppHolder.enabled) {
            Log2.errorFormatted(tag, message)
        }
    }

    fun logWarning(message: String) {
        if (AppHolder.enabled) {
            Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 229), message)
        }
    }

    fun logDetail(tag: String, message: String) {
        if (AppHolder.enabled) {
            Log2.logFormatted(tag, message)
        }
    }

    fun logError(message: String) {
        if (AppHolder.enabled) {
            Log2.errorFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 168), message)
        }
    }
}
