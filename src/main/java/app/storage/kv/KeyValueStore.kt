package app.storage.kv

import app.network.util.JsonUtils
import app.prefs.store.PrefsStore

/** Typed values over the app's key-value store; [putValue] stores a value by its type. */
object KeyValueStore {
    @JvmStatic
    val instance: KeyValueStore
        get() = this

    private val store: PrefsStore
        get() = PrefsStore.getInstance()

    fun getString(key: String, defaultValue: String = ""): String = store.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = store.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L): Long = store.getLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = store.getBoolean(key, defaultValue)

    fun putValue(key: String, value: Any) = when (value) {
        is Int -> store.putInt(key, value)
        is Long -> store.putLong(key, value)
        is Boolean -> store.putBoolean(key, value)
        is Float -> store.putFloat(key, value)
        is Double -> store.putDouble(key, value)
        is String -> store.putString(key, value)
        else -> store.putString(key, JsonUtils.toJson(value) ?: "")
    }
}
