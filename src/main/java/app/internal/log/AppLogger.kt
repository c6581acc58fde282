/*
 * Sends each tagged message, with its optional throwable, to a Log2 method and checks AppState's
 * ready flag again on every call, so output follows the current state.
 */
package app.internal.log

import app.log.core.Log2
import app.result.AppState

object AppLogger {

    // 仅在应用状态处于激活时输出日志

    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        // The flag is read at call time and nothing is buffered, so a message sent before the app
        // is ready is dropped.
        if (AppState.getInstance().isReady) {
            Log2.debugWithCause(tag, message, throwable)
        }
    }

    fun info(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.getInstance().isReady) {
            Log2.debugWithThrowable(tag, message, throwable)
        }
    }

    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.getInstance().isReady) {
            Log2.warnWithCause(tag, message, throwable)
        }
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.getInstance().isReady) {
            Log2.errorWithThrowable(tag, message, throwable)
        }
    }

    fun verbose(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.getInstance().isReady) {
            Log2.fatalWithThrowable(tag, message, throwable)
        }
    }
}
