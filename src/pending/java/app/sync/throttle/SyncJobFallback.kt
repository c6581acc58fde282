package app.sync.throttle

import app.ads.impl.model.BaseWorkTask
import app.cache.monitor.config.SettingsReader
import app.crypt.strings.StringDecoder
import app.factory.SyncViewModel
import app.identity.holder.IdentityManager
import app.logging4.log
import app.prefs.store.PrefsHelper
import app.reflect.StoredValue
import com.jni.strings.NativeStringDecoder

/** 
 * Work task that runs while [IdentityManager] has an implementation and does not intercept.
 * Its next delay depends on the persisted [TimedResult] and a configurable window
 * (six hours by default).
 */
class SyncJobFallback : BaseWorkTask() {

    companion object {
        @JvmField
        val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 59)
        @JvmField
        val prefKey = NativeStringDecoder.decodeString(byteArrayOf(), 168)
        const val windowMs = 6L * 60L * 60L * 1000L
        const val retryDelayMs = 5L * 60L * 1000L

        // Number of finished runs
        private var runCount = 0
        private var state: TimedResult =
            PrefsHelper.getSerializable(NativeStringDecoder.decodeString(byteArrayOf(), 212), TimedResult::class.java)
            ?: TimedResult(0L, true) // no stored result: start from a successful one at time 0

        /** Keeps the result in memory and persists it. */
        fun updateState(result: TimedResult) {
            state = result
            PrefsHelper.putSerializable(NativeStringDecoder.decodeString(byteArrayOf(), 200), result)
        }

        fun getState(): TimedResult {
            return state
        }
    }

    /** Configured window in seconds, converted to milliseconds. */
    private fun getWindowMillis(): Long {
        val seconds = SettingsReader.getLongAlt(21600L)
        return seconds * 1000L
    }

    override fun isEnabled(): Boolean {
        val controller = IdentityManager
        return controller.getImpl() != null && controller.intercept() == false
    }

    override suspend fun awaitEnabled(): Boolean {
        StoredValue.log(
            NativeStringDecoder.decodeString(byteArrayOf(), 255),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 250) + runCount
        )

        val authManager = SyncViewModel.SessionRegistry.getInstance()
        return authManager.refreshSession(runCount > 0)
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
        
        StoredValue.log(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 90),
            NativeStringDecoder.decodeString(byteArrayOf(), 70) + isSuccess + StringDecoder.decodeAndDecrypt(byteArrayOf(), 110) + elapsed + StringDecoder.decodeAndDecrypt(byteArrayOf(), 195) + window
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

    override fun getTag(): String = NativeStringDecoder.decodeString(byteArrayOf(), 224)
}
