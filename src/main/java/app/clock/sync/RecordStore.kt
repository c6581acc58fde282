/*
 * Persists TimeRecord values in preferences as one pipe-joined string per key and rebuilds them on
 * read. saveRecord writes serverTime, wallClockAtSync and elapsedAtSync in that order, and
 * parseRecord expects that same order back, so the two must change together. parseRecord returns
 * null at each failed step (missing value, wrong field count, a field that is not a whole number)
 * instead of throwing. Both methods log their inputs and results through
 * SessionStore.instance.info, with each message text decoded at run time.
 */
package app.clock.sync

import app.crypt.strings.StringDecoder
import app.logging4.info
import app.network.util.SessionStore
import app.prefs.store.PrefsHelper
import com.jni.strings.NativeStringDecoder

/**
 * Loads and saves TimeRecord objects in persistent storage
 */
internal object RecordStore {
    /**
     * Decoded once at object initialisation; neither method here applies it to keys, so callers
     * pass full keys.
     */
    private val PREFIX: String = NativeStringDecoder.decodeString(
        byteArrayOf(65, 87, 5, 111, 105, 77, 94, 9, 94, 124, 89, 93, 75, -10, -90, -22),
        199
    )
    /**
     * These tags are decoded at initialisation, but the logging calls below decode their own texts
     * inline and do not use them.
     */
    val TAG_INFO: String = StringDecoder.decodeAndDecrypt(byteArrayOf(85, 120, 11, 96, 49, 104, 52, -5, -61, -30, -60, -7, 121, 108, -43, -6), 37)
    val TAG_DEBUG: String = NativeStringDecoder.decodeString(
        byteArrayOf(28, 60, 17, 82, 111, 64, 83, 20, 76, 78, 89, 83, 66, -10, -88, -5),
        179
    )
    val TAG_ERROR: String = StringDecoder.decodeAndDecrypt(byteArrayOf(107, -37, -123, -35, -85, -117, -127, -88, -42, -103, -84, -93, -79, -28, 112, -66), 176)


    /**
     * Load a TimeRecord from persistent storage
     */
    fun parseRecord(key: String): TimeRecord? {
        SessionStore.instance.info(
            StringDecoder.decodeAndDecrypt(byteArrayOf(-45, 103, -23, -56, 77, -12, -38, 32, 39, -13, -106, 94, 62, 1, 45), 110),
            StringDecoder.decodeAndDecrypt(byteArrayOf(60, -28, -4, -46, -84, -37, 116, -62, 48), 164) + key
        )

        // A missing key yields the empty default, and a null result is also turned into an empty
        // string, so data is never null past this point.
        val data: String = PrefsHelper.getString(key, "") ?: ""

        SessionStore.instance.info(
            StringDecoder.decodeAndDecrypt(byteArrayOf(-96, 28, -94), 33),
            StringDecoder.decodeAndDecrypt(byteArrayOf(-65, 1, 93, -83, -25, 98, -86, -94, -53, 42, 40), 99) + data
        )

        // Checked before splitting because splitting an empty string gives one empty element,
        // which would otherwise be reported as a wrong field count.
        if (data.isEmpty()) {
            SessionStore.instance.info(
                NativeStringDecoder.decodeString(
                    byteArrayOf(
                        -28, -60, -60, -35, -118, -96, -49, -80, -61, 26, 92, 16, -41, 78, 74, 94, 19, 34, 21, -102, -7, -44,
                        25, -12, 95, -100, -108, 100, 65, 75, 9, -39, 13, 109, 18, -66, -120, 26, 53, -33, -26, -13
                    ),
                    135
                ),
                NativeStringDecoder.decodeString(byteArrayOf(78, 82, 35, 65, -1, 22, 27, -96, -96, 14, 26, 94), 36),
            )
            return null
        }

        // Stored as "serverTime|wallClockAtSync|elapsedAtSync"
        val parts: List<String> = data.split("|")
        // Any count but three is rejected: for example "5|6" gives 2 parts and "1|2|3|" gives 4,
        // because the trailing empty piece counts, so both return null.
        if (parts.size != 3) {
            SessionStore.instance.info(
                NativeStringDecoder.decodeString(
                    byteArrayOf(
                        -25, -10, 16, 8, -118, 117,
                        32, 56, -109, -11, 31, 42, -12, -93, 53,
                        39, -96, -60, 98, 15, 7, 33, -29, -55,
                        -50, 105, 7, -83, 9, -57, 21, 54, -97, -63,
                        -42, 60, 51, -107, 18, 22, -81, 16, -90, -94
                    ),
                    23
                ),
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(
                        -79, -61, 54, -110, -95, -91, 18,
                        -55, 98, -43, 0, -7, 21, -36, -65,
                        38, 52, -59
                    ), 166
                ) + parts.size + NativeStringDecoder.decodeString(byteArrayOf(99, 65, 72, 73, 112, 62, 4, 36, 100, 6, 24, 50, 77, -76, -45, -59), 102),
            )
            return null
        }

        // Parse as Longs
        val serverTime: Long? = parts[0].toLongOrNull()
        // toLongOrNull accepts a leading minus sign but rejects blanks and decimals, so "1||3"
        // passes the size check yet fails here on the empty middle field.
        val wallClockAtSync: Long? = parts[1].toLongOrNull()
        val elapsedAtSync: Long? = parts[2].toLongOrNull()

        if (serverTime == null || wallClockAtSync == null || elapsedAtSync == null) {
            SessionStore.instance.info(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(
                        -30, 124, 127, 68, 0,
                        113, -2, 20, 16, 101, 112,
                        3, 33, -110, 78, 30, -90, -19, -81
                    ),
                    11
                ),
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(
                        -111, 8, -67, -106,
                        35, 103, -22, -1, 118, -67,
                        -106, 125, -88, 49, -6
                    ),
                    73
                ),
            )
            return null
        }

        // For example, the stored value "1700000|1650000|400" gives serverTime 1700000,
        // wallClockAtSync 1650000 and elapsedAtSync 400.
        val record = TimeRecord()
        record.serverTime = serverTime
        record.wallClockAtSync = wallClockAtSync
        record.elapsedAtSync = elapsedAtSync

        SessionStore.instance.info(
            NativeStringDecoder.decodeString(byteArrayOf(6, -6, -1, -116, 114, 120, 1, -74, -4, -51, -7), 179),
            NativeStringDecoder.decodeString(byteArrayOf(19, 47, -80, -94, 20, 89, 17, 73, -116, 34), 22) + record,
        )

        return record
    }

    /**
     * Save a TimeRecord to persistent storage
     */
    fun saveRecord(key: String, record: TimeRecord): Boolean {
        // Fields are joined in the order parseRecord reads them, and a Long's text never contains
        // the separator, so a saved record always splits back into three parts.
        val data: String = record.serverTime.toString() + "|" + record.wallClockAtSync + "|" + record.elapsedAtSync

        SessionStore.instance.info(
            NativeStringDecoder.decodeString(byteArrayOf(-105, 127, 38, -42, -1, -2, 47, -32, -46, -76, 35, 69, 109, -3), 250),
            NativeStringDecoder.decodeString(byteArrayOf(29, -30, 85, 24, 75, 14, 80, 27, 19, -46, 114), 156) + key + StringDecoder.decodeAndDecrypt(
                byteArrayOf(
                    -70, 16,
                    -115, 110, -90, -80, 27, -37
                ), 35
            ) + record,
        )

        // Overwrites whatever string is already stored under this key.
        PrefsHelper.putString(key, data)

        // Returns true on every call; the value does not come from putString.
        return true
    }
}
