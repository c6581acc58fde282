package app.scenarios.bridge

import app.log.core.Log2

/**
 * Centralized logging utility that respects the verbose logging flag.
 */
internal object Logger {
    /**
     * Logs an error message if verbose logging is enabled.
     */
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.isReady()) {
            Log2.debugWithThrowable(tag, message, throwable)
        }
    }

    /**
     * Logs a debug message if verbose logging is enabled.
     */
    fun logDebug(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.isReady()) {
            Log2.debugWithThrowable(tag, message, throwable)
        }
    }

    /**
     * Logs an info message if verbose logging is enabled.
     */
    fun logInfo(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.isReady()) {
            Log2.infoWithThrowable(tag, message, throwable)
        }
    }

    /**
     * Logs a warning message if verbose logging is enabled.
     */
    fun logWarning(tag: String, message: String, throwable: Throwable? = null) {
        if (AppState.isReady()) {
            Log2.warnWithThrowable(tag, message, throwable)
        }
    }
}
