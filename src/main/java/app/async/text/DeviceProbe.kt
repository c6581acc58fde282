package app.async.text

/** Start-up's device probe. What it probes is not in the first commit, so a refresh does nothing. */
object DeviceProbe {
    fun refreshIfStale() = Unit
}
