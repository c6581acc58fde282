/*
 * Shares one lazily created Gson for reading and writing JSON; a failed parse calls onError and
 * returns null instead of throwing.
 */
package app.ui.fragment2

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonHelper {
    private val gsonLazy = lazy { Gson() }
    val gson: Gson
        get() = gsonLazy.value

    fun <T : Any> fromJson(json: String, type: Type, onError: () -> Unit): T? {
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            onError()
            null
        }
    }

    fun toJson(obj: Any): String = gson.toJson(obj)
}
