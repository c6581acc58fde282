package app.config

/** A service, found by route, whose config is read again when a sync runs. */
interface ConfigSnapshot {
    fun reload()
}
