package app.activitytracker

/**
 * The network debug switch: while it is on, the HTTP clients keep the system proxy (so their traffic can be
 * watched); off, they connect directly.
 */
class DialogSpec private constructor() {
    var isEnabled: Boolean = false

    companion object {
        private val shared = DialogSpec()

        @JvmStatic
        fun getInstance(): DialogSpec = shared
    }
}
