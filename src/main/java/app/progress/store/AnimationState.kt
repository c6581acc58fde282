/*
 * Keeps one AdError2 record as JSON through JsonStore and mirrors it into a LiveData for
 * observers, while a few other values live directly in KeyValueStore. reloadState reads the record
 * on an IO coroutine, creates and saves a default when nothing can be read, zeroes count and
 * timestamp when the day gap exceeds one, and posts the result on the main thread. The setters
 * that change state rewrite the whole record, so they need a record to have been posted first.
 */
package app.progress.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crypt.strings.StringDecoder
import app.feature.home.progress.store.AdError2
import app.storage.kv.DateUtils
import app.storage.kv.KeyValueStore
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AnimationState {
    val stateData: LiveData<AdError2>
        get() = stateLiveData
    private val stateLiveData = MutableLiveData<AdError2>()
    /**
     * Assigned only inside postState on the main thread; being lateinit, reading it or calling a
     * setter that uses it before the first post throws.
     */
    lateinit var state: AdError2
    /**
     * SupervisorJob keeps one failed load from cancelling later loads launched on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val stateFileKey = NativeStringDecoder.decodeString(
        byteArrayOf(-1, 126, -69, 0, -66, -36, 80, -30, 1, -1, -110, -1, -55, -94), 149
    )
    /**
     * Key under which JsonStore keeps the serialized AdError2 record.
     */
    private val stateKey =
        StringDecoder.decodeAndDecrypt(byteArrayOf(-1, -71, -52, -8, -44, -52), 185)
    val lastTimeKey =
        StringDecoder.decodeAndDecrypt(byteArrayOf(-1, -73, 94, 18, -121, 97, -110), 243)
    val countKey =
        StringDecoder.decodeAndDecrypt(byteArrayOf(-1, -79, -111, -116, -118, -118, 60), 7)

    /**
     * Switches to the main dispatcher because LiveData.setValue must run there, so state and the
     * LiveData change together, after the caller has already returned.
     */
    private fun postState(adError2: AdError2) {
        MainScope().launch {
            state = adError2
            this@AnimationState.stateLiveData.setValue(adError2)
        }
    }

    fun reloadState() {
        scope.launch { loadState() }
    }

    private suspend fun loadState() {
        val jsonStore = JsonStore.read(stateKey, AdError2::class.java)
        // Nothing stored or unparsable JSON gives a fresh record stamped with the current time,
        // saved before it is published.
        if (jsonStore == null) {
            val createDefaultState = createDefaultState()
            saveState(createDefaultState)
            postState(createDefaultState)
            return
        }
        // 86400000 is the number of milliseconds in one day, passed as the third argument.
        val diffDays: Long =
            DateUtils.diffDays(jsonStore.timestamp, System.currentTimeMillis(), 86400000)
        // Reset the stored counter once more than a day has passed
        if (diffDays > 1) {
            // The reset is only posted here; JsonStore keeps the old values until a setter next
            // writes state.
            jsonStore.timestamp = 0
            jsonStore.count = 0
        }
        postState(jsonStore)
    }

    private fun createDefaultState(): AdError2 {
        return AdError2(
            timestamp = System.currentTimeMillis()
        )
    }

    private fun saveState(adError2: AdError2) {
        JsonStore.write(stateKey, adError2)
    }

    /**
     * Rewrites the whole in-memory record, so any unsaved change to state, such as a reset from
     * loadState, is stored too.
     */
    fun setProgress(f: Float) {
        state.progress = f
        JsonStore.write(stateKey, state)
    }

    /**
     * Kept under its own key, separate from the timestamp inside the JSON record.
     */
    fun setTimestamp(j: Long) {
        KeyValueStore.instance.putValue(
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(
                    -1,
                    -36,
                    -36,
                    -32,
                    49,
                    60,
                    -77,
                    -92,
                    30,
                    -34,
                    -100,
                    -64,
                    -119,
                    90,
                    -14,
                    -114
                ), 145
            ), j
        )
    }

    fun setEnabled(z: Boolean) {
        state.enabled = z
        JsonStore.write(stateKey, state)
    }

    /**
     * Depends only on the posted record's timestamp, which is 0 after a reset or after
     * updateProgress(0).
     */
    val isSameDay: Boolean
        get() = DateUtils.isSameDay(state.timestamp)

    val lastTime: Long
        get() = KeyValueStore.instance.getLong(
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(
                    -1,
                    -120,
                    125,
                    81,
                    -7,
                    90,
                    -17,
                    -24,
                    78,
                    83,
                    -48,
                    -5,
                    -50,
                    69,
                    -13,
                    -55,
                    104
                ), 120
            )
        )

    /**
     * Writes straight to KeyValueStore, apart from the count field of the JSON record.
     */
    fun setCount(i: Int) {
        KeyValueStore.instance.putValue(
            NativeStringDecoder.decodeString(
                byteArrayOf(
                    -1,
                    85,
                    43,
                    100,
                    -106,
                    85,
                    -15,
                    -7,
                    -33,
                    112,
                    -55,
                    20,
                    109,
                    85,
                    93,
                    69,
                    124,
                    88,
                    35
                ), 108
            ), i
        )
    }

    fun getCount(): Int {
        return KeyValueStore.instance.getInt(
            NativeStringDecoder.decodeString(
                byteArrayOf(
                    -1,
                    85,
                    43,
                    100,
                    -106,
                    85,
                    -15,
                    -7,
                    -45,
                    103,
                    -64,
                    87,
                    76,
                    103,
                    120,
                    33,
                    85,
                    93,
                    37
                ), 209
            )
        )
    }

    /**
     * Example: updateProgress(3) stores count 3 with the current time, while updateProgress(0)
     * stores count 0 and timestamp 0, the same pair loadState posts on reset.
     */
    fun updateProgress(i: Int) {
        state.count = i
        if (i == 0) {
            state.timestamp = 0
        } else {
            state.timestamp = System.currentTimeMillis()
        }
        JsonStore.write(stateKey, state)
    }
}
