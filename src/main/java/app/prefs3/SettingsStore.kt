/*
 * Persists longs and booleans in the default MMKV store behind one shared instance. Most keys are
 * built per call by passing an index to NativeStringDecoder.decodeString or
 * StringDecoder.decodeAndDecrypt, so a reader and a writer share a value only when they make the
 * same decoder call with the same index. Missing keys read as 0L or false.
 */
package app.prefs3

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.tencent.mmkv.MMKV

class SettingsStore private constructor() {

    /**
     * Opened when the store is constructed, so MMKV must already be initialized by then; the lazy
     * instance puts this off until first access.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    fun readLong2(): Long =
        mmkv.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 2), 0L)

    fun writeLong118(value: Long) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 118), value)
    }

    fun writeFlag214(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 214), value)
    }

    fun writeFlag238(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 238), value)
    }

    fun readFlag54(): Boolean =
        mmkv.decodeBool(NativeStringDecoder.decodeString(byteArrayOf(), 54), false)

    fun writeLong188(value: Long) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 188), value)
    }

    fun readLong176(): Long =
        mmkv.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 176), 0L)

    fun readLong29(): Long =
        mmkv.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 29), 0L)

    fun readFlag98(): Boolean =
        mmkv.decodeBool(NativeStringDecoder.decodeString(byteArrayOf(), 98), false)

    fun writeLong235(value: Long) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 235), value)
    }

    fun writeLong122(value: Long) {
        // Its key comes from StringDecoder.decodeAndDecrypt, not the native decoder, so a matching
        // reader must make that same call with index 122.
        mmkv.encode(StringDecoder.decodeAndDecrypt(byteArrayOf(), 122), value)
    }

    fun writeLong61(value: Long) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 61), value)
    }

    fun readLong3(): Long =
        mmkv.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 3), 0L)

    fun readFlag198(): Boolean =
        mmkv.decodeBool(StringDecoder.decodeAndDecrypt(byteArrayOf(), 198), false)

    fun readLong188(): Long =
        mmkv.decodeLong(StringDecoder.decodeAndDecrypt(byteArrayOf(), 188), 0L)

    fun readFlag103(): Boolean =
        mmkv.decodeBool(NativeStringDecoder.decodeString(byteArrayOf(), 103), false)

    fun readLong165(): Long =
        mmkv.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 165), 0L)

    fun writeFlag14(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 14), value)
    }

    fun writeFlag75(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 75), value)
    }

    fun writeLong148(value: Long) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 148), value)
    }

    /**
     * Backed by readFlag54, and setNotificationEnabled encodes with the same index-54 decoder
     * call, so the pair stays linked and an unset flag reads false.
     */
    fun isNotificationEnabled(): Boolean = readFlag54()

    fun setNotificationEnabled(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 54), value)
    }

    fun isTrackingEnabled(): Boolean = readFlag103()

    fun setTrackingEnabled(value: Boolean) {
        mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 103), value)
    }

    /**
     * Getter and setter both use the index-2 key, so this property aliases readLong2 and reads 0L
     * until it is first set.
     */
    var trackingEnabledAt: Long
        get() = readLong2()
        set(value) {
            mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 2), value)
        }

    var usageEnabledAt: Long
        get() = readLong3()
        set(value) {
            mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 3), value)
        }

    /** Stores when the user agreed to the privacy terms. */
    fun setLongA(value: Long) {
        mmkv.encode(CONSENT_TIME, value)
    }

    /**
     * Returns 0L until setLongA has stored a value under the plain CONSENT_TIME key.
     */
    fun getLongA(): Long = mmkv.decodeLong(CONSENT_TIME, 0L)

    /** The consent wait's configured delay, in ms (ConsentManager reads it; its wait stays fixed). */
    fun getConfiguredDelay(): Long = mmkv.decodeLong(CONSENT_DELAY, 0L)

    companion object {
        const val CONSENT_TIME = "consent_time"
        const val CONSENT_DELAY = "consent_delay"
        // The default synchronized lazy mode gives every caller the same store, even when first
        // touched from several threads.
        val instance by lazy { SettingsStore() }
    }
}
