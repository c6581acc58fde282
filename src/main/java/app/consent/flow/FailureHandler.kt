/*
 * On failure, logs an event through EventBridge, stores false under a preference key and reports
 * false to the callback; the throwable itself is ignored.
 */
package app.consent.flow

import app.ads.api.AdError2
import app.cache.monitor.EventBridge
import app.cache.store2.PrefsStore
import app.crypt.strings.StringDecoder

class FailureHandler(private val callback: AdError2<Boolean>) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        EventBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 189),
            mapOf(StringDecoder.decode(byteArrayOf(), 133) to StringDecoder.decode(byteArrayOf(), 105))
        )
        // The false flag is stored before the callback runs, so code reacting to the callback sees
        // it.
        PrefsStore.setBoolean(StringDecoder.decode(byteArrayOf(), 222), false)
        callback.accept(false)
    }
}
