/*
 * Reads server time from the Date header of a connection to a randomly chosen host and keeps the
 * latest result as a TimeRecord, held in a field backed by RecordStore. fetchTime runs the
 * request, stamps the wall clock and elapsed realtime next to the server time, and caches the
 * record. ClockManager reads cachedSample to extrapolate the current server time.
 */
package app.clock.sync

import android.os.SystemClock
import app.crypt.strings.StringDecoder
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Fetches time from remote servers
class NetworkTimeSource {
    private val hosts = arrayListOf<String>()
    var cachedSample: TimeRecord? = null
        get() {
            // Loaded from the store on first read; while the store has nothing, each later read
            // tries again.
            if (field == null) {
                field = RecordStore.parseRecord(StringDecoder.decode(byteArrayOf(), 110))
            }
            return field
        }
        private set

    private fun pickRandomHost(): String? {
        return hosts.randomOrNull()
    }

    @Throws(IOException::class)
    private fun fetchNetworkDate(): Long {
        val host = pickRandomHost()
        SessionStore.instance.debug(
            NativeStringDecoder.decode(byteArrayOf(), 64),
            StringDecoder.decode(byteArrayOf(), 9) + host
        )
        val url = URL(host)
        val connection = url.openConnection()
        if (connection is HttpURLConnection) {
            connection.requestMethod = StringDecoder.decode(byteArrayOf(), 123)
        }
        // Both timeouts are 3 seconds, so a slow host ends in an exception that fetchTime turns
        // into 0.
        connection.readTimeout = 3000
        connection.connectTimeout = 3000
        connection.connect()
        // URLConnection.date is the Date header in milliseconds since the epoch, or 0 when the
        // header is absent.
        return connection.date
    }

    private fun cacheSample(sample: TimeRecord?) {
        if (sample == null) return
        this.cachedSample = sample
        RecordStore.saveRecord(
            StringDecoder.decode(byteArrayOf(), 110),
            sample
        )
    }

    suspend fun fetchTime(): Long {
        var networkTime: Long
        try {
            networkTime = fetchNetworkDate()
            val sample = TimeRecord()
            sample.serverTime = networkTime
            sample.wallClockAtSync = System.currentTimeMillis()
            sample.elapsedAtSync = SystemClock.elapsedRealtime()
            cacheSample(sample)
        } catch (e: Exception) {
            e.printStackTrace()
            networkTime = 0
        }
        return networkTime
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decode(byteArrayOf(), 249)
    }
}
