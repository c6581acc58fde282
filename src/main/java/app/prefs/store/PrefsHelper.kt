/*
 * Gives every caller one static entry point for key-value preferences. Each put, get, remove and
 * clear call forwards its arguments unchanged to PrefsStore.instance(). The store is looked up
 * again on every call, and no reference to it is kept here. Any storage, default handling and
 * persistence rules therefore come from PrefsStore, not from this object.
 */
package app.prefs.store

import android.os.Parcelable
import java.io.Serializable

object PrefsHelper {
    /**
     * JvmStatic lets Java code call these methods as statics on PrefsHelper, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        PrefsStore.instance().putBoolean(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        PrefsStore.instance().putString(key, value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        PrefsStore.instance().putInt(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        PrefsStore.instance().putLong(key, value)
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        PrefsStore.instance().putFloat(key, value)
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        PrefsStore.instance().putDouble(key, value)
    }

    @JvmStatic
    fun putBytes(key: String, value: ByteArray) {
        PrefsStore.instance().putBytes(key, value)
    }

    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) {
        PrefsStore.instance().putParcelable(key, value)
    }

    @JvmStatic
    fun putSerializable(key: String, value: Serializable) {
        PrefsStore.instance().putSerializable(key, value)
    }


    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        return PrefsStore.instance().getBoolean(key, default)
    }

    /**
     * The result stays nullable even though the default is non-null, so callers must still handle
     * null.
     */
    @JvmStatic
    fun getString(key: String, default: String): String? {
        return PrefsStore.instance().getString(key, default)
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        return PrefsStore.instance().getInt(key, default)
    }

    @JvmStatic
    fun getLong(key: String, default: Long): Long {
        return PrefsStore.instance().getLong(key, default)
    }

    @JvmStatic
    fun getFloat(key: String, default: Float): Float {
        return PrefsStore.instance().getFloat(key, default)
    }

    @JvmStatic
    fun getDouble(key: String, default: Double): Double {
        return PrefsStore.instance().getDouble(key, default)
    }

    /**
     * Takes no default, so an absent or unreadable entry can only be reported through the nullable
     * return.
     */
    @JvmStatic
    fun getBytes(key: String): ByteArray? {
        return PrefsStore.instance().getBytes(key)
    }

    /**
     * T is erased at run time, so clazz is the only type information that reaches the store.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return PrefsStore.instance().getParcelable(key, clazz)
    }

    @JvmStatic
    fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? {
        return PrefsStore.instance().getSerializable(key, clazz)
    }


    /**
     * Affects only the given key.
     */
    @JvmStatic
    fun remove(key: String) {
        PrefsStore.instance().remove(key)
    }

    /**
     * Clears the whole store that PrefsStore.instance() returns, not just the keys written through
     * this helper.
     */
    @JvmStatic
    fun clear() {
        PrefsStore.instance().clear()
    }
}
