/*
 * Saves objects as Gson JSON strings in KeyValueStore under caller-given keys and reads them back
 * into a requested class.
 */
package app.progress.store

import app.storage.kv.KeyValueStore
import com.google.gson.Gson

object JsonStore {
    private val gson = Gson()

    fun <T> read(str: String, cls: Class<T>): T? {
        val string = KeyValueStore.instance.getString(str)
        // An empty stored string and malformed JSON both return null.
        if (string.isEmpty()) {
            return null
        }
        return try {
            gson.fromJson(string, cls)
        } catch (_: Exception) {
            null
        }
    }

    fun write(str: String, obj: Any) {
        KeyValueStore.instance.putValue(str, gson.toJson(obj))
    }
}
