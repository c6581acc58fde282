/*
 * Waits for either a session result or a delay to pass, then records the current time and reports
 * true to a caller-supplied callback. requestConsent stores the callback and watches the session
 * result tied to the activity. It also starts a coroutine that sleeps for getDelayMillis.
 * Whichever path reaches applyConsent first clears the callback and cancels the pending job. The
 * shared instance keeps resultCallback and delayJob between calls, so a later requestConsent
 * replaces both stored references.
 */
package app.consent.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.AppContext
import app.log.core.Log2
import app.binding.cache.NetworkUtils
import app.crypt.strings.decode.impl.StringDecoder
import app.ads.api.ValueConsumer
import app.crashlog.AppLogger
import app.prefs3.SettingsStore
import app.cache.monitor.AppManager
import app.identity.holder.IdentityManager
import app.factory.SyncViewModel as SessionRegistry
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConsentManager private constructor() {

    companion object {
        private val logTag = StringDecoder.decode(byteArrayOf(), 168)

        /**
         * Created on first access to instance and shared afterwards; the default lazy mode is
         * synchronized, so concurrent first reads still build one object.
         */
        private val instanceLazy = lazy { ConsentManager() }
        val instance: ConsentManager
            get() = instanceLazy.value
    }

    private var resultCallback: ValueConsumer<Boolean>? = null
    private var delayJob: Job? = null

    /**
     * With no network this returns 0, so the coroutine in requestConsent goes to applyConsent at
     * once instead of waiting.
     */
    fun getDelayMillis(): Long {
        return if (!NetworkUtils.isNetworkAvailable(AppContext.application)) {
            0L
        } else {
            // The stored value is read, but the delay stays fixed.
            SettingsStore.instance.getConfiguredDelay().compareTo(1000L)
            3000L
        }
    }

    private fun hasValidToken(): Boolean {
        if (SessionRegistry.instance.currentResult == null) {
            AppLogger.instance.logDebug(StringDecoder.decode(byteArrayOf(), 13), StringDecoder.decode(byteArrayOf(), 177))
            return false
        }
        return true
    }

    /**
     * The observer path calls this with isTimeout false and gets false while there is no session
     * result. The delay path passes true and always proceeds. After the first success the callback
     * is null, so later successful calls still overwrite the stored time but notify nobody.
     */
    private fun applyConsent(reason: String, isTimeout: Boolean = false): Boolean {
        val tag = NativeStringDecoder.decode(byteArrayOf(), 9)
        val logger = AppLogger.instance
        logger.logDebug(tag, StringDecoder.decode(byteArrayOf(), 197) + reason + StringDecoder.decode(byteArrayOf(), 110) + isTimeout)

        // Outside the timeout path a session result is required.
        if (!isTimeout && !hasValidToken()) {
            return false
        }

        logger.logDebug(StringDecoder.decode(byteArrayOf(), 223), StringDecoder.decode(byteArrayOf(), 124))
        SettingsStore.instance.setLongA(System.currentTimeMillis())

        // Read into a local before clearing the field, so the callback is invoked at most once per
        // stored callback.
        val callback = resultCallback
        if (callback != null) {
            callback.accept(true)
        }
        resultCallback = null
        // Stops the delay coroutine when the observer path wins, so the timeout does not reach
        // applyConsent a second time.
        delayJob?.cancel()
        delayJob = null

        return true
    }

    fun requestConsent(activity: FragmentActivity, callback: ValueConsumer<Boolean>) {
        resultCallback = callback
        IdentityManager.onStart()

        // Observation is bound to the activity's lifecycle, and null results are ignored, so only
        // a real session result can end the wait early.
        SessionRegistry.instance.result.observe(activity) { result ->
            if (result != null) {
                applyConsent(NativeStringDecoder.decode(byteArrayOf(), 196))
            }
        }

        // lifecycleScope cancels this coroutine when the activity is destroyed, so a finished
        // activity gets no timeout callback.
        delayJob = activity.lifecycleScope.launch {
            val delay = getDelayMillis()
            AppLogger.instance.logDebug(StringDecoder.decode(byteArrayOf(), 121), StringDecoder.decode(byteArrayOf(), 53) + delay)
            kotlinx.coroutines.delay(delay)
            applyConsent(StringDecoder.decode(byteArrayOf(), 90), true)
        }

        // Runs the warm-up and logs how long it took.
        val label = StringDecoder.decode(byteArrayOf(), 24)
        // The measured time covers only runPending, which runs synchronously on the calling thread
        // after both waits have been set up.
        val startTime = System.currentTimeMillis()
        AppManager.runPending()
        val elapsed = System.currentTimeMillis() - startTime
        Log2.d(NativeStringDecoder.decode(byteArrayOf(), 158), "[" + label + StringDecoder.decode(byteArrayOf(), 80) + elapsed + NativeStringDecoder.decode(byteArrayOf(), 22))
    }
}
