package app.sync.throttle

import app.ads.impl.model.BaseWorkTask
import app.ads.impl.model.TimedResult
import app.cache.monitor.config.SettingsReader
import app.config.ConfigSnapshot
import app.config.RouteRegistry
import app.crypt.strings.StringDecoder
import app.factory.SyncViewModel
import app.logging4.log
import app.prefs.store.PrefsHelper
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder

/**
 * Work task whose next delay depends on the persisted [TimedResult]
 * and a configurable window (six hours by default).
 */
class SyncJob : BaseWorkTask() {

    companion object {
        const val windowMs = 6L * 60L * 60L * 1000L

        private const val retryDelayMs = 5L * 60L * 1000L

        // Number of finished runs
        private var runCount = 0

        private var state: TimedResult =
            PrefsHelper.getSerializable(NativeStringDecoder.decodeString(byteArrayOf(), 22), TimedResult::class.java)
            ?: TimedResult(0L, true) // no stored result: start from a successful one at time 0

        /** Keeps the result in memory and persists it. */
        fun updateState(result: TimedResult) {
            state = result
            PrefsHelper.putSerializable(NativeStringDecoder.decodeString(byteArrayOf(), 232), result)
        }

        @JvmField
        val prefName = StringDecoder.decodeAndDecrypt(byteArrayOf(), 36)
        @JvmField
        val keyLastRun = StringDecoder.decodeAndDecrypt(byteArrayOf(), 74)

        fun getState(): TimedResult {
            return state
        }

        fun getRunCount(): Int {
            return runCount
        }

        fun setRunCount(value: Int) {
            runCount = value
        }
    }

    /** Configured window in seconds, converted to milliseconds. */
    private fun getWindowMillis(): Long {
        val seconds = SettingsReader.getLongDefault(21600L)
        return seconds * 1000L
    }

    override suspend fun awaitEnabled(): Boolean {
        SessionStore.log(
            NativeStringDecoder.decodeString(byteArrayOf(), 178),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 128) + runCount
        )

        if (runCount > 0) {
            val manager = RouteRegistry.navigate(StringDecoder.decodeAndDecrypt(byteArrayOf(), 199)) as ConfigSnapshot?
            if (manager != null) {
                manager.reload()
            }
        }

        val authManager = SyncViewModel.getInstance()
        return authManager.validateSession(runCount > 0)
    }

    override fun onFinished(success: Boolean) {
        runCount++
    }

    /**
     * Remaining time of the window after a successful run inside it,
     * otherwise the retry delay.
     */
    override fun timeoutFor(interval: Int): Long {
        val window = getWindowMillis()
        val elapsed = state.getElapsedMillis()
        val isSuccess = state.result
        
        SessionStore.log(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 80),
            NativeStringDecoder.decodeString(byteArrayOf(), 97) + isSuccess + StringDecoder.decodeAndDecrypt(byteArrayOf(), 245) + elapsed + StringDecoder.decodeAndDecrypt(byteArrayOf(), 214) + window
        )
        
        return if (isSuccess) {
            if (elapsed <= window) {
                window - elapsed
            } else {
                retryDelayMs
            }
        } else {
            retryDelayMs
        }
    }

    override fun getTag(): String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 18)
}
