package app.logging4

/** The app's logger: the tagged calls of [BlockLogger] end here. */
interface TreeLogger {
    fun log(priority: Int, tag: String, message: String, t: Throwable?)

    companion object {
        @JvmStatic
        val instance: TreeLoggerImpl
            get() = TreeLoggerImpl.getInstance()
    }
}

/** Where [TreeLogger] prints a line: the log cat by default, or the printer set at start-up. */
interface LogTree {
    fun println(priority: Int, tag: String, msg: String, throwable: Throwable?)
}
