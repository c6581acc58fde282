package app.cache.store

/** Values handed between screens in memory; [take] reads one and forgets it. */
class MemoryCache private constructor() {
    private val values = HashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun take(key: String): Any? = values.remove(key)

    companion object {
        private val instance = MemoryCache()

        @JvmStatic
        fun instance() = instance
    }
}
