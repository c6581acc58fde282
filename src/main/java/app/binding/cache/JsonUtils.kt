/*
 * Converts between JSON text and objects with a fresh Gson instance per call, printing the stack
 * trace and returning null rather than throwing when parsing or serializing fails.
 */
package app.binding.cache

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    fun <T> parseJson(json: String, clazz: Class<T>): T? {
        return try {
            val gson = Gson()
            gson.fromJson(json, clazz)
        } catch (ioe: Exception) {
            ioe.printStackTrace()
            null
        }
    }

    fun <T> parseJsonType(json: String, type: Type): T? {
        return try {
            val gson = Gson()
            // Passing a Type rather than a Class keeps generic arguments, such as a list's element
            // type, during parsing.
            gson.fromJson<T>(json, type)
        } catch (ioe: Exception) {
            ioe.printStackTrace()
            null
        }
    }

    fun toJson(obj: Any): String? {
        return try {
            val gson = Gson()
            gson.toJson(obj)
        } catch (ioe: Exception) {
            ioe.printStackTrace()
            null
        }
    }
}
