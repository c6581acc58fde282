/*
 * Implements KeyValueStore by handing each typed get and put to one MMKV instance, which is opened
 * by ID on first use. Getters pass the caller's default to MMKV. Parcelables use MMKV's own
 * encoding. Serializable values are stored as JSON strings through JsonUtils and read back through
 * getString.
 */
package app.storage

import android.os.Parcelable
import app.crypt.strings.StringDecoder
import app.network.util.JsonUtils
import app.prefs.store.KeyValueStore
import com.tencent.mmkv.MMKV
import java.io.Serializable

internal class MmkvStore : KeyValueStore {
    /**
     * With lazy, mmkvWithID runs on the first access rather than at construction. MMKV.initialize
     * therefore only has to come before the first get or put.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID(StringDecoder.decodeAndDecrypt(byteArrayOf(), 3)) }

    override fun getBoolean(
        k: String,
        default: Boolean,
    ): Boolean = mmkv.decodeBool(k, default)

    override fun getBytes(k: String): ByteArray? = mmkv.decodeBytes(k)

    override fun getDouble(
        k: String,
        default: Double,
    ): Double = mmkv.decodeDouble(k, default)

    override fun getFloat(
        k: String,
        default: Float,
    ): Float = mmkv.decodeFloat(k, default)

    override fun getInt(
        k: String,
        default: Int,
    ): Int = mmkv.decodeInt(k, default)

    override fun getLong(
        k: String,
        default: Long,
    ): Long = mmkv.decodeLong(k, default)

    /**
     * The elvis covers a null from decodeString, so a missing key yields default and the result
     * stays non-null.
     */
    override fun getString(
        k: String,
        default: String,
    ): String = mmkv.decodeString(k, default) ?: default

    override fun putBoolean(
        k: String,
        v: Boolean,
    ) {
        mmkv.encode(k, v)
    }

    override fun putBytes(
        k: String,
        bytes: ByteArray,
    ) {
        mmkv.encode(k, bytes)
    }

    override fun putDouble(
        k: String,
        v: Double,
    ) {
        mmkv.encode(k, v)
    }

    override fun putFloat(
        k: String,
        v: Float,
    ) {
        mmkv.encode(k, v)
    }

    override fun putInt(
        k: String,
        v: Int,
    ) {
        mmkv.encode(k, v)
    }

    override fun putLong(
        k: String,
        v: Long,
    ) {
        mmkv.encode(k, v)
    }

    override fun putString(
        k: String,
        v: String,
    ) {
        mmkv.encode(k, v)
    }

    override fun remove(k: String) {
        mmkv.remove(k)
    }

    override fun clear() {
        // clearAll removes every key in this MMKV instance, including keys that this class did not
        // write.
        mmkv.clearAll()
    }

    override fun <T : Parcelable> getParcelable(
        k: String,
        clazz: Class<T>,
    ): T? = mmkv.decodeParcelable(k, clazz)

    override fun putParcelable(
        k: String,
        v: Parcelable,
    ) {
        mmkv.encode(k, v)
    }

    // Serializable values are stored as JSON strings; empty results are not written
    override fun putSerializable(
        k: String,
        v: Serializable,
    ) {
        val json = JsonUtils.toJson(v)
        if (!json.isNullOrEmpty()) {
            putString(k, json)
        }
    }

    override fun <T : Serializable> getSerializable(
        k: String,
        clazz: Class<T>,
    ): T? {
        // A missing key reads as an empty string, and that string is still passed to
        // JsonUtils.fromJson.
        val json = getString(k, "")
        return JsonUtils.fromJson(json, clazz)
    }
}
