/*
 * Holds one clock sync point: server time plus the local wall clock and elapsed realtime read at
 * that moment. isFresh checks that both local clocks have advanced alike since then, and age gives
 * milliseconds since sync, preferring ClockManager's current server time and falling back to the
 * local wall clock.
 */
package app.clock.sync

import android.os.SystemClock
import app.crypt.strings.StringDecoder
import app.logging4.info
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import kotlin.math.abs

/**
 * Server time together with the local wall clock and elapsed realtime taken at sync
 */
class TimeRecord {
    /**
     * All three default to 0; RecordStore.parseRecord sets them directly.
     */
    var serverTime: Long = 0
    var wallClockAtSync: Long = 0
    var elapsedAtSync: Long = 0

    /**
     * Check if this record represents valid time data
     */
    fun isFresh(): Boolean {
        // Any positive serverTime counts as fresh at once, so the clock comparison below runs only
        // when serverTime is zero or negative.
        if (serverTime > 0) return true

        val currentWallClock: Long = System.currentTimeMillis()
        val currentElapsed: Long = SystemClock.elapsedRealtime()

        // Example: a wall clock that moved 60000 ms while elapsed moved 59500 ms gives a gap of
        // 500, which is fresh; a wall clock set forward by an hour gives a gap near 3600000, which
        // is not.
        val wallClockDiff: Long = currentWallClock - wallClockAtSync
        val elapsedDiff: Long = currentElapsed - elapsedAtSync

        SessionStore.instance.info(
            NativeStringDecoder.decodeString(byteArrayOf(-48, 68, 63, -10, -59, -29, 61, -94, -111, -30), 171),
            StringDecoder.decodeAndDecrypt(byteArrayOf(16, 18, 90, 117, 97, -67, -11, -116, 51), 124) + wallClockDiff + StringDecoder.decodeAndDecrypt(
                byteArrayOf(
                    31, -112, 64, 77,
                    -116, 110, -83, -124, -54, 47
                ), 59
            ) + elapsedDiff,
        )

        // Fresh while wall clock and elapsed realtime have advanced alike (within one second)
        return abs(wallClockDiff - elapsedDiff) < 1000L
    }

    /**
     * Get the age of this record in milliseconds
     */
    val age: Long
        get() {
            val serverTimeNow: Long = ClockManager.getInstance().getServerTimeNow()
            if (serverTimeNow > this.serverTime) {
                return serverTimeNow - this.serverTime
            }

            // Reached only when serverTimeNow does not exceed serverTime; the local wall-clock
            // time since sync is used if fresh, otherwise 0.
            if (this.isFresh()) {
                return (System.currentTimeMillis() - this.wallClockAtSync)
            }
            return 0
        }

    override fun toString(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(-63, -17, -75, 2), 233) + serverTime + StringDecoder.decodeAndDecrypt(
            byteArrayOf(-56, 104, 31), 174
        ) + wallClockAtSync + NativeStringDecoder.decodeString(byteArrayOf(-16, 71, -87), 209) + elapsedAtSync + ")"
    }

    companion object {
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(-90, -29, 34, 5), 69)
    }
}
