package app.sync.probe

/** Whether the connectivity probe is scheduled; off until something turns it on. */
object ConnectivityScheduler {
    @Volatile
    var enabled: Boolean = false
}
