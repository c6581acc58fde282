/*
 * Reads and writes app settings in one private SharedPreferences file. Getters fall back to a
 * default when a key is absent, and every setter applies its edit and returns the value it was
 * given. setObject stores non-text values as JSON strings.
 */
package app.cache.store2

import android.content.Context
import android.content.SharedPreferences
import app.base.AppContext
import com.jni.strings.NativeStringDecoder
import com.google.gson.Gson

/**
 * Key-value store backed by SharedPreferences.
 * Exposes simple accessors with defaults; booleans are stored as 1/0 ints.
 */
object PrefsStore {
    // SharedPreferences backing store
    private val prefs: SharedPreferences by lazy {
        AppContext.application
            .getSharedPreferences(
                NativeStringDecoder.decode(byteArrayOf(), 210),
                Context.MODE_PRIVATE
            )
    }


    /**
     * Each read of this property builds a new Gson instance.
     */
    private val gson: Gson
        get() = Gson()

    // --- Accessors ---

    fun getString(key: String): String {
        val value = prefs.getString(key, "")
        return value ?: ""
    }

    fun getInt(key: String, default: Int = 0): Int {
        return prefs.getInt(key, default)
    }

    fun getLong(key: String, default: Long = 0L): Long {
        return prefs.getLong(key, default)
    }

    /**
     * A key written by setBoolean must only be read here or through getInt, because a value stored
     * as a real boolean would make getInt throw ClassCastException.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        // Booleans are stored as 1/0 in Int preferences
        return prefs.getInt(key, if (default) 1 else 0) != 0
    }

    fun setString(key: String, value: String): String {
        val edit = prefs.edit()
        edit.putString(key, value)
        edit.apply()
        return value
    }

    fun setInt(key: String, value: Int): Int {
        val edit = prefs.edit()
        edit.putInt(key, value)
        edit.apply()
        return value
    }

    fun setLong(key: String, value: Long): Long {
        val edit = prefs.edit()
        edit.putLong(key, value)
        edit.apply()
        return value
    }

    fun setBoolean(key: String, value: Boolean): Boolean {
        val edit = prefs.edit()
        edit.putInt(key, if (value) 1 else 0)
        edit.apply()
        return value
    }

    /**
     * Returns the stored text; for example, a map of a to 1 is saved as {"a":1}.
     */
    fun setObject(key: String, value: Any): String {
        // Character sequences are stored as-is, anything else as JSON
        val json = when (value) {
            is CharSequence -> value.toString()
            else -> gson.toJson(value)
        }
        return setString(key, json)
    }

    /**
     * Returns true whether or not the key existed.
     */
    fun delete(key: String): Boolean {
        val edit = prefs.edit()
        edit.remove(key)
        edit.apply()
        return true
    }

    // --- Internal helpers ---
    private fun edit(block: SharedPreferences.Editor.() -> Unit) {
        val e = prefs.edit()
        e.block()
        e.apply()
    }
}
