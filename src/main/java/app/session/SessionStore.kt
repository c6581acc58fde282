package app.session

import app.logging4.BlockLogger
import app.logging4.TreeLogger

/** The loggers of the ad session code, one per module. */
object SessionStore : BlockLogger() {
    override var tag: String = "session"

    @JvmField
    val instance: BlockLogger = this

    @JvmField
    val sessionTag: BlockLogger = this

    @JvmField
    val TAG: BlockLogger = TreeLogger.instance.tagged("ads")

    @JvmField
    val DEFAULT: BlockLogger = TreeLogger.instance.tagged("default")

    @JvmField
    val CACHE: BlockLogger = TreeLogger.instance.tagged("cache")

    @JvmField
    val level: BlockLogger = TreeLogger.instance.tagged("level")

    @JvmStatic
    fun logSession(tag: String, msg: String) = info(tag, msg)
}
