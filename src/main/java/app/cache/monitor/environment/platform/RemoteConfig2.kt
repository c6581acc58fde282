package app.cache.monitor.environment.platform

/** A config section its readers only print. */
class RemoteConfig2 {
    var values: Map<String, String>? = null

    override fun toString(): String = values.toString()
}
