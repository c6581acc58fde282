/*
 * Keeps two persisted time samples, a synced one and a local one, each pairing a server time
 * estimate with the wall clock and elapsed-realtime readings taken at the same moment. Each sample
 * is held in a field and in RecordStore; its getter reloads from the store when the field is empty
 * or not fresh and replaces a stale stored record with a new sample. Server time comes from a
 * lazily created NetworkTimeSource, and syncWithNetwork fills in server time for samples created
 * before any was known. One shared instance is reached through getInstance.
 */
package app.clock.sync

import android.os.SystemClock
import app.crypt.strings.StringDecoder
import app.work.scheduler.SyncWorker
import com.jni.strings.NativeStringDecoder

/**
 * The constructor is private, so callers share the single instance from getInstance.
 */
class ClockManager private constructor() {
    /**
     * Built on the first getSource call, so no NetworkTimeSource exists until server time is first
     * needed.
     */
    private val sourceLazy = lazy { NetworkTimeSource() }
    private var syncedSample: TimeRecord? = null
    private var localSample: TimeRecord? = null

    private fun cacheSyncedSample(sample: TimeRecord?) {
        if (sample == null) return
        // Only the first non-null sample is kept and saved; calls made while a sample is already
        // held change nothing.
        if (this.syncedSample == null) {
            this.syncedSample = sample
            RecordStore.saveRecord(
                StringDecoder.decode(byteArrayOf(), 40),
                sample
            )
        }
    }

    private fun cacheLocalSample(sample: TimeRecord?) {
        if (sample == null) return
        // Same first-sample-wins rule as cacheSyncedSample, under the local sample's store key.
        if (this.localSample == null) {
            this.localSample = sample
            RecordStore.saveRecord(
                NativeStringDecoder.decode(byteArrayOf(), 66),
                sample
            )
        }
    }

    fun createSample(): TimeRecord {
        val sample = TimeRecord()
        // This is 0 when no fresh network sample exists, and syncWithNetwork later treats a value
        // of 0 or less as unset.
        sample.serverTime = getServerTimeNow()
        sample.wallClockAtSync = System.currentTimeMillis()
        sample.elapsedAtSync = SystemClock.elapsedRealtime()
        return sample
    }

    // Estimates the current server time from the last network sample; 0 when there is no fresh sample.
    fun getServerTimeNow(): Long {
        val current = getSource().cachedSample
        var now: Long = 0
        if (current != null && current.isFresh()) {
            // Adds the elapsed-realtime delta since the sample, which wall clock changes do not
            // affect; e.g. serverTime 1,000,000, elapsedAtSync 5,000 and elapsed now 8,000 give
            // 1,003,000.
            now = current.serverTime + SystemClock.elapsedRealtime() - current.elapsedAtSync
        }
        return now
    }

    fun getSyncedSample(): TimeRecord? {
        val current = this.syncedSample
        // The store is read only when the field is empty or no longer fresh.
        if (current == null || !current.isFresh()) {
            var stored = RecordStore.parseRecord(
                StringDecoder.decode(byteArrayOf(), 40)
            )
            // A stale stored record is replaced by a new sample and saved, but a missing record
            // stays null, so ensureSynced or initLocalClock must create the first one.
            if (stored != null && !stored.isFresh()) {
                stored = createSample()
                RecordStore.saveRecord(
                    StringDecoder.decode(byteArrayOf(), 40),
                    stored
                )
            }
            this.syncedSample = stored
        }
        return this.syncedSample
    }

    fun getLocalSample(): TimeRecord? {
        val current = this.localSample
        if (current == null || !current.isFresh()) {
            var stored = RecordStore.parseRecord(
                NativeStringDecoder.decode(byteArrayOf(), 66)
            )
            if (stored != null && !stored.isFresh()) {
                stored = createSample()
                RecordStore.saveRecord(
                    NativeStringDecoder.decode(byteArrayOf(), 66),
                    stored
                )
            }
            this.localSample = stored
        }
        return this.localSample
    }

    fun initLocalClock(): Boolean {
        if (getLocalSample() == null) {
            cacheLocalSample(createSample())
        }
        // The worker is scheduled with 0 whether or not a sample already existed, and the result
        // is true in every case.
        SyncWorker.instance.schedule(0)
        return true
    }

    fun getLocalTime(): Long {
        val sample = getLocalSample()
        // Returns 0 when there is no local sample.
        return sample?.age ?: 0
    }

    // Fetches the network time and back-fills samples that were taken before any server time was known.
    suspend fun syncWithNetwork(): Long {
        val networkTime = getSource().fetchTime()
        // A failed fetch returns 0, which leaves both samples untouched.
        if (networkTime > 0) {
            val sample = getSyncedSample()
            // Only samples with no server time are back-filled, dated back to the sample's moment;
            // e.g. a network time of 2,000,000 fetched 30,000 ms of elapsed realtime after the
            // sample gives 1,970,000.
            if (sample != null && sample.serverTime <= 0) {
                sample.serverTime = networkTime - (SystemClock.elapsedRealtime() - sample.elapsedAtSync)
                RecordStore.saveRecord(
                    StringDecoder.decode(byteArrayOf(), 40),
                    sample
                )
            }
            val sample2 = getLocalSample()
            if (sample2 != null && sample2.serverTime <= 0) {
                sample2.serverTime = networkTime - (SystemClock.elapsedRealtime() - sample2.elapsedAtSync)
                RecordStore.saveRecord(
                    NativeStringDecoder.decode(byteArrayOf(), 66),
                    sample2
                )
            }
        }
        return networkTime
    }

    fun getSyncedTime(): Long {
        val sample = getSyncedSample()
        return sample?.age ?: 0
    }

    fun ensureSynced() {
        // Creates and stores a synced sample only when neither the field nor the store has one.
        if (getSyncedSample() == null) {
            cacheSyncedSample(createSample())
        }
    }

    private fun getSource(): NetworkTimeSource {
        return sourceLazy.value
    }

    companion object {
        private val instanceLazy = lazy { ClockManager() }

        @JvmField
        val TIME_KEY = NativeStringDecoder.decode(byteArrayOf(), 98)

        @JvmStatic
        fun getInstance(): ClockManager {
            return shared
        }

        private val shared: ClockManager
            get() = instanceLazy.value
    }
}
