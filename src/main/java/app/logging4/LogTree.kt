package app.logging4

/** A printer of log lines that can stand as the [TreeLogger] behind [TreeLoggerImpl]. */
interface LogTree : TreeLogger {
    fun println(priority: Int, tag: String, msg: String, throwable: Throwable?)

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) = println(priority, tag, message, t)
}
