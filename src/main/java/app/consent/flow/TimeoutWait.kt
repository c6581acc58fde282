/*
 * Polls AdController for a positive priority on one key until a time limit passes, logs whether it
 * got one and what value it saw, then reports true to the callback. run suspends and needs a
 * coroutine.
 */
package app.consent.flow

import app.ads.api.AdError2
import app.ads.loader2.AdController
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

class TimeoutWait(private val callback: AdError2<Boolean>, private val timeoutMillis: Long) {

    suspend fun run() {
        // When time runs out, withTimeout throws; runCatching turns that into a failed result, so
        // the log and callback below still run.
        val priorityResult = runCatching {
            withTimeout(timeoutMillis) {
                // Poll every 800 ms until a positive value arrives or the timeout elapses.
                var priority = 0
                while (priority <= 0 && isActive) {
                    // An exception from getInstance or getPriority counts as 0, so polling goes
                    // on.
                    priority = runCatching {
                        AdController.getInstance().getPriority(StringDecoder.decode(byteArrayOf(), 244))
                    }
                        .getOrElse { 0 }
                    if (priority <= 0) delay(800)
                }
                priority
            }
        }
        PermissionHelper.logger.log(
            StringDecoder.decode(byteArrayOf(), 58) + priorityResult.isSuccess +
                NativeStringDecoder.decode(byteArrayOf(), 130) +
                priorityResult.getOrElse { 0 } + "]"
        )
        // True is reported even after a timeout.
        callback.accept(true)
    }
}
