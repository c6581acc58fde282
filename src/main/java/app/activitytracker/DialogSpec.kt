package app.activitytracker

/**
 * The network debug switch: while it is on, the HTTP clients keep the system proxy (so their traffic can be
 * watched) and log their requests (with the signed account) and answers in full; off, they connect directly
 * and log none of it.
 */
class DialogSpec private constructor() {
    var isEnabled: Boolean = false

    companion object {
        private val shared = DialogSpec()

        @JvmStatic
        fun getInstance(): DialogSpec = shared
    }
}
