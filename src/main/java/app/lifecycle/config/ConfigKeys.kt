package app.lifecycle.config

/** Names used by the lifecycle logs. */
object ConfigKeys {
    /** Prefix of a log line: the thread it is written on. */
    fun logPrefix(): String = "[" + Thread.currentThread().name + "] "
}
