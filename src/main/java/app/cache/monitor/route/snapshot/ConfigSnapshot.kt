package app.cache.monitor.route.snapshot

/** A service, found by route, whose config snapshot is reset at start-up. */
interface ConfigSnapshot {
    fun reset()
}
