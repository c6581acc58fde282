package app.consent.flow

import app.log.core.Log2

/** The consent steps' debug log under one tag. */
class UrlTracker private constructor(private val tag: String) {
    fun log(message: String) = Log2.d(tag, message)

    companion object {
        @JvmStatic
        fun getInstance(tag: String) = UrlTracker(tag)
    }
}
