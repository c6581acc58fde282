package app.text.util

import app.log.core.Log2

/**
 * When the string ends with a dot, cuts it off at its first dot; otherwise returns it unchanged.
 */
fun String.trimTrailingDot(): String {
    return if (this.endsWith(".")) {
        val value: String = this
        val index = value.indexOf(".")
        val result = value.substring(0, index)
        Log2.logFormatted("", "deleteDot: $index  $result")
        value.substring(0, index)
    } else {
        Log2.logFormatted("", "deleteDot: $this")
        this
    }
}
