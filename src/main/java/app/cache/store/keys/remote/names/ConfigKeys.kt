package app.cache.store.keys.remote.names

/** Keys of the counters kept in CacheStore for the remote config's limits. */
object ConfigKeys {
    fun retryKey() = "remote.retry"
    fun pageKey() = "remote.page"
    fun sessionKey() = "remote.session"
    fun countKey() = "remote.count"
    fun dailyKey() = "remote.daily"
    fun startKey() = "remote.start"
}
