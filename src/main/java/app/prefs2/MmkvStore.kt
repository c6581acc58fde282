/*
 * Implements PreferenceStore on one MMKV instance, which is opened by ID on first access rather
 * than at construction. Each put encodes the value under its key. Each get decodes it and returns
 * the caller's default when the key is absent.
 */
package app.prefs2

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.tencent.mmkv.MMKV

class MmkvStore : PreferenceStore {
    companion object {
        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 64)
        }
    }

    /**
     * Opening here instead of in the constructor lets this class be created before MMKV is
     * initialized.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.mmkvWithID(StringDecoder.decodeAndDecrypt(byteArrayOf(), 145), 2) }
    val mmkv: MMKV get() = mmkvLazy.value


    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // decodeString can return null, so the elvis operator makes sure the result is a non-null
        // String.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }
}
