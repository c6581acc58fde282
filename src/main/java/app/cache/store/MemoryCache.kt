package app.cache.store

/** Values handed between screens in memory (nothing in the repository hands one yet); [take] reads one and forgets it. */
class MemoryCache private constructor() {
    private val values = HashMap<String, Any?>()

    fun take(key: String): Any? = values.remove(key)

    companion object {
        private val instance = MemoryCache()

        @JvmStatic
        fun instance() = instance
    }
}
