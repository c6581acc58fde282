package app.logging4

/** Logs a line through this logger at debug level. */
fun BlockLogger.log(tag: String, msg: String) = debug(tag, msg)

/** Logs a line at info level through the shared logger. */
fun info(tag: String, msg: String) = TreeLogger.instance.log(android.util.Log.INFO, tag, msg, null)
