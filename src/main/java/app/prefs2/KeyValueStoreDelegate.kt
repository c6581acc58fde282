/*
 * Exposes one shared preference store that forwards every typed put and get to an MmkvStore. The
 * MmkvStore is built the first time a put or get runs. Callers reach the delegate through
 * getInstance. MMKV must be initialized with a Context before that first access.
 */
package app.prefs2

import android.content.Context
import com.jni.strings.NativeStringDecoder
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class KeyValueStoreDelegate : PreferenceStore {

    val store: PreferenceStore get() = storeLazy.value

    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls still build exactly one
     * MmkvStore.
     */
    private val storeLazy = lazy {
        MmkvStore()
    }

    override fun putInt(key: String, value: Int) {
        store.putInt(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        store.putBoolean(key, value)
    }

    override fun putString(key: String, value: String) {
        store.putString(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return store.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        return store.getString(key, defaultValue)
    }

    companion object {
        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 240)
        }
        @JvmStatic
        fun getInstance(): KeyValueStoreDelegate {
            return shared
        }

        /**
         * The constructor stays public, so any other instance created directly gets its own
         * separate MmkvStore.
         */
        private val sharedLazy = lazy {
            KeyValueStoreDelegate()
        }
        private val shared get() = sharedLazy.value

        /**
         * Calling this repeatedly is harmless: once a root directory is set, later calls skip
         * MMKV.initialize.
         */
        @JvmStatic
        fun initialize(context: Context) {
            // Initialize MMKV only if it has no root directory yet.
            if (MMKV.getRootDir().isNullOrEmpty()) {
                MMKV.initialize(context)
            }
        }
    }
}
