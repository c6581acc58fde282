package app.logging2

import app.log.core.Log2

/** The dialog chain's log: why a dialog was or wasn't shown. */
object LogBridge {
    fun logAttribute(tag: String, message: String) = Log2.debug(tag, message)

    fun logKeyValue(tag: String, message: String) = Log2.debug(tag, message)
}
