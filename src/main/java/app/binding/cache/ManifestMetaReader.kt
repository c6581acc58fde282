/*
 * Reads values from the application's manifest meta-data through PackageManager and remembers each
 * found value in a process-wide map keyed by name. readMetaData checks that map before querying
 * ApplicationInfo, and getMetaString wraps it so the result is never null.
 */
package app.binding.cache

import android.content.Context
import android.content.pm.PackageManager

import java.util.HashMap

object ManifestMetaReader {
    /**
     * Holds only names that were found. Misses and defaults are never stored, so a missing key is
     * looked up again on every call.
     */
    private val cache = HashMap<String, String>(8)

    private fun getCachedMeta(name: String): String? {
        return cache[name]
    }

    fun readMetaData(context: Context, name: String, defaultValue: String?): String? {
        val info = getCachedMeta(name)
        if (info != null) {
            return info
        }
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = ai.metaData

            if (bundle != null) {
                val value = bundle.get(name)
                if (value != null) {
                    // Any bundle value type is stored as its toString form; for example, an
                    // integer 5 becomes "5".
                    val ret = value.toString()
                    cache[name] = ret
                    return ret
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultValue
    }

    fun getMetaString(context: Context, name: String, defaultValue: String = ""): String {
        return this.readMetaData(context, name, defaultValue) ?: defaultValue
    }
}
