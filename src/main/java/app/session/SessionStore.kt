/*
 * Groups the session code's loggers in one object, which doubles as the "session" logger through
 * two aliases, beside four loggers made by the tree logger for their own tags.
 */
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
    val TAG: BlockLogger = TreeLogger.instance.createTag("ads")

    @JvmField
    val DEFAULT: BlockLogger = TreeLogger.instance.createTag("default")

    @JvmField
    val CACHE: BlockLogger = TreeLogger.instance.createTag("cache")

    @JvmField
    val level: BlockLogger = TreeLogger.instance.createTag("level")

    /**
     * Logs msg under the given tag through the inherited info call, so Java callers can reach it
     * statically.
     */
    @JvmStatic
    fun logSession(tag: String, msg: String) = info(tag, msg)
}
