package app.cache.monitor.route.store

/** A service, found by route, whose stored config is reset at start-up. */
interface ConfigStore {
    fun reset()
}
