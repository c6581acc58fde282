package app.cache.monitor

/** Names under which the monitor keeps its cached data; [RemoteConfig] keeps the remote config under this key. */
object MonitorCache {
    private const val CACHED_KEY = "remote_config"

    fun getCachedKey(): String = CACHED_KEY
}
