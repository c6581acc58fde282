/*
 * Keeps typed values in a private SharedPreferences file that is opened on first use. Primitives
 * go straight to SharedPreferences. Doubles are stored as their string form, Parcelable and
 * Serializable objects as JSON from JsonUtils, and byte arrays as prefixed Base64 text, so all of
 * these are read back through getString. Every write goes through one shared editor and is saved
 * at once with apply(), without waiting for the disk write to finish.
 */
package app.prefs.store

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.Base64
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import app.network.util.AnalyticsClient as AppContextHolder
import app.network.util.JsonUtils
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import java.io.Serializable

internal class PreferenceStore : KeyValueStore {

    companion object {
        @JvmField
        internal val PREFS_KEY_A = NativeStringDecoder.decodeString(
            byteArrayOf(),
            52
        )

        private val PREFS_KEY_B = NativeStringDecoder.decodeString(
            byteArrayOf(),
            102
        )

        // Marks bytes kept as Base64 text. Bytes kept earlier as UTF-8 text start with U+FFFD only where
        // they were not valid UTF-8 (those were already lost), so the earlier ones still read as before.
        private const val BYTES_PREFIX = "\uFFFDb64:"
    }

    /**
     * The file name is decoded and the file opened only on the first read or write; Kotlin's
     * default lazy is synchronized, so this happens once.
     */
    private val prefsLazy = lazy {
        AppContextHolder.application
            .getSharedPreferences(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 177),
                Context.MODE_PRIVATE
            )
    }
    /**
     * One editor is built from getPrefs() and reused by every write; each put calls apply() right
     * away, so no changes wait in it.
     */
    private val editorLazy = lazy { getPrefs().edit() }

    /**
     * If the key is absent, an empty string goes to JsonUtils.fromJson, so what comes back then
     * depends on that method.
     */
    override fun <T : Parcelable> getParcelable(
        key: String,
        type: Class<T>
    ): T? = JsonUtils.fromJson(getString(key, ""), type)

    override fun getDouble(
        key: String,
        defaultValue: Double
    ): Double {
        val currentKey: String = key
        val defaultDouble: Double = defaultValue

        // A missing key or one that does not parse gives the default: "3.5" gives 3.5, while "abc"
        // or "" gives defaultValue.
        val str: String = getString(currentKey, "")
        return if (str.isNotEmpty()) {
            str.toDoubleOrNull() ?: defaultDouble
        } else {
            defaultDouble
        }
    }

    override fun putFloat(
        key: String,
        value: Float
    ) = getEditor().putFloat(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = getPrefs().getLong(key, defaultValue)

    override fun <T : Serializable> getSerializable(
        key: String,
        type: Class<T>
    ): T? {
        val keyForLog = key
        val clsForJson = type

        val jsonString: String = getString(keyForLog, "")
        return JsonUtils.fromJson(jsonString, clsForJson)
    }

    override fun remove(key: String) = getEditor().remove(key).apply()

    override fun putParcelable(
        key: String,
        value: Parcelable
    ) {
        val keyForJson = key
        val data = value
        val jsonString = JsonUtils.toJson(data)
        // When conversion returns null, nothing is written and any earlier value under the key
        // stays.
        if (jsonString != null) {
            putString(keyForJson, jsonString)
        } else {
            BlockLogger.log(
                SessionStore,
                NativeStringDecoder.decodeString(byteArrayOf(), 99),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 179) +
                        data +
                        NativeStringDecoder.decodeString(byteArrayOf(), 213)
            )
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int = getPrefs().getInt(key, defaultValue)

    /**
     * Double.toString output parses back exactly in getDouble, e.g. 0.1 becomes "0.1", and "NaN"
     * and "Infinity" read back too.
     */
    override fun putDouble(key: String, value: Double) = putString(key, value.toString())

    /**
     * For example, bytes 1, 2, 3 are stored as the prefix followed by "AQID"; an empty array still
     * stores the bare prefix.
     */
    override fun putBytes(key: String, value: ByteArray) =
        putString(key, BYTES_PREFIX + Base64.encodeToString(value, Base64.NO_WRAP))

    override fun putSerializable(
        key: String,
        value: Serializable
    ) {
        val jsonString = JsonUtils.toJson(value)

        // As in putParcelable, a null JSON result is logged and the key is left unchanged.
        if (jsonString != null) {
            putString(key, jsonString)
        } else {
            BlockLogger.log(
                SessionStore,
                NativeStringDecoder.decodeString(byteArrayOf(), 81),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 91) +
                        value +
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 248)
            )
        }
    }

    override fun putBoolean(key: String, value: Boolean) = getEditor().putBoolean(key, value).apply()

    override fun clear() = getEditor().clear().apply()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = getPrefs().getBoolean(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float = getPrefs().getFloat(key, defaultValue)

    override fun getBytes(key: String): ByteArray? =
        getString(key, "")
            .takeIf { it.isNotEmpty() }
            ?.let {
                // Prefixed text has only the part after the prefix Base64-decoded, so the bare
                // prefix gives an empty array; any other text is turned into its UTF-8 bytes.
                if (it.startsWith(BYTES_PREFIX)) Base64.decode(it.substring(BYTES_PREFIX.length), Base64.NO_WRAP)
                else it.toByteArray()
            }

    override fun getString(
        key: String,
        defaultValue: String
    ): String = getPrefs().getString(key, defaultValue) ?: defaultValue

    override fun putInt(key: String, value: Int) = getEditor().putInt(key, value).apply()

    override fun putLong(key: String, value: Long) = getEditor().putLong(key, value).apply()

    override fun putString(
        key: String,
        value: String
    ) = getEditor().putString(key, value).apply()

    private fun getPrefs(): SharedPreferences = prefsLazy.value

    private fun getEditor(): SharedPreferences.Editor = editorLazy.value
}
