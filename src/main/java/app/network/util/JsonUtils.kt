package app.network.util

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    /**
     * Convert json to classes
     * @param json must be a string to convert to an entity class
     * @param c must be a typeof the json model class
     * @return json model class
     */
    fun <T> fromJson(json: String, c: Class<T>): T? {
        return try {
            val gson = Gson()
            gson.fromJson(json, c)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJsonType(json: String, type: Type): T? {
        return try {
            val gson = Gson()
            gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Convert object to json
     * @param obj to convert to json
     * @return json string
     */
    fun toJson(obj: Any): String? {
        return try {
            val gson = Gson()
            gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
