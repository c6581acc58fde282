/*
 * Schedules one delayed call to onDelayFinished as a coroutine, keeping at most one pending job.
 * Calling startDelayed again cancels the pending job before a new one starts, and cancelJob drops
 * it.
 */
package app.log.worker.channel

import app.lifecycle4.LogLevel
import app.crypt.strings.StringDecoder
import app.logging4.log
import app.network.client.CoroutineLauncher
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class DialogSpec  {

    companion object {
        val NAME = NativeStringDecoder.decodeString(byteArrayOf(), 38)
    }

    private var job: Job? = null

    fun startDelayed(delayMillis: Long) {
        LogLevel.DEBUG.log(
            StringDecoder.decode(byteArrayOf(), 38),
            NativeStringDecoder.decodeString(byteArrayOf(), 177) + delayMillis
        )
        // Cancelled before the delay check, so a zero or negative delay still stops the pending
        // job.
        job?.cancel()

        if (delayMillis <= 0) {
            return
        }

        // The reference to the new job replaces the cancelled one, so cancelJob can reach it.
        job = CoroutineLauncher.cachedKey.launch {
            delay(delayMillis)
            LogLevel.DEBUG.log(
                NativeStringDecoder.decodeString(byteArrayOf(), 208),
                NativeStringDecoder.decodeString(byteArrayOf(), 25)
            )
            onDelayFinished()
        }
    }

    // Called once the scheduled delay has elapsed
    abstract fun onDelayFinished()

    fun cancelJob() {
        if (job == null) return
        LogLevel.DEBUG.log(
            StringDecoder.decode(byteArrayOf(), 140),
            StringDecoder.decode(byteArrayOf(), 203)
        )
        job?.cancel()
        // Cleared so a second cancelJob call returns early without logging.
        job = null
    }

}
