package app.error

/** The error listeners the start-up registers. */
object ErrorListenerRegistry {
    val listeners = mutableListOf<ErrorListener>()

    fun register(listener: ErrorListener) {
        listeners += listener
    }
}
