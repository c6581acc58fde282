/*
 * Receives ad lifecycle callbacks from AdBridge and writes one verbose BlockLogger line per
 * callback, under the current SessionStore.sessionTag and this instance's label. It then forwards
 * an AdEvent to the inherited notifyEvent or logEvent. Each line embeds the current
 * elapsedMillis() value from the base tracker. Load and show failures also append the error's
 * JSON.
 */
package app.log.worker.channel

import ad.banner.view.AdBridge
import ad.banner.view.AdError2
import ad.banner.view.AdRequest
import app.ads.nativeview.holder.AdEvent
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

/**
 * The class is open, so subclasses can override these callbacks.
 */
open class TaggedLogger(private val name: String) : AdLifecycleTracker(), AdBridge.AdListener {

    // Prefix put on every log line of this instance.
    private val label = NativeStringDecoder.decode(byteArrayOf(), 140) + name + "]"

    /**
     * Like onDelayFinished, this routes DELAY_FINISHED through logEvent with a message text. The
     * listener callbacks instead use notifyEvent with no text.
     */
    fun logDebug(message: String = NativeStringDecoder.decode(byteArrayOf(), 87)) {
        BlockLogger.verbose(SessionStore.sessionTag, label, NativeStringDecoder.decode(byteArrayOf(), 242) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 22))
        logEvent(AdEvent.DELAY_FINISHED, message)
    }

    /**
     * Emits FINISHED through logEvent with a caller message, while onFinished raises the same
     * event through notifyEvent.
     */
    fun logInfo(message: String = NativeStringDecoder.decode(byteArrayOf(), 58)) {
        BlockLogger.verbose(SessionStore.sessionTag, label, StringDecoder.decode(byteArrayOf(), 146) + elapsedMillis() + NativeStringDecoder.decode(byteArrayOf(), 146))
        logEvent(AdEvent.FINISHED, message)
    }

    /**
     * The ad argument is accepted but not used in the log line or the event.
     */
    override fun onDismissed(ad: AdRequest?) {
        BlockLogger.verbose(SessionStore.sessionTag, label, StringDecoder.decode(byteArrayOf(), 222) + elapsedMillis() + NativeStringDecoder.decode(byteArrayOf(), 69))
        notifyEvent(AdEvent.DISMISSED)
    }

    override fun onFinished(ad: AdRequest?) {
        BlockLogger.verbose(SessionStore.sessionTag, label, StringDecoder.decode(byteArrayOf(), 79) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 86))
        notifyEvent(AdEvent.FINISHED)
    }

    override fun onClosed(ad: AdRequest?) {
        BlockLogger.verbose(SessionStore.sessionTag, label, NativeStringDecoder.decode(byteArrayOf(), 189) + elapsedMillis() + NativeStringDecoder.decode(byteArrayOf(), 233))
        notifyEvent(AdEvent.CLOSED)
    }

    override fun onShown(ad: AdRequest?) {
        BlockLogger.verbose(SessionStore.sessionTag, label, NativeStringDecoder.decode(byteArrayOf(), 155) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 141))
        notifyEvent(AdEvent.SHOWN)
    }

    override fun onLoadFailed(error: AdError2?) {
        // If error is null, the safe call yields null, and string concatenation appends the text
        // "null" instead of throwing.
        BlockLogger.verbose(SessionStore.sessionTag, label, NativeStringDecoder.decode(byteArrayOf(), 179) + elapsedMillis() + NativeStringDecoder.decode(byteArrayOf(), 10) + error?.toJson())
        // ERROR is raised only when isRetrying() is false, so a failure during a retry is logged
        // but not reported as an event.
        if (!isRetrying()) notifyEvent(AdEvent.ERROR)
    }

    override fun onShowFailed(ad: AdRequest?, error: AdError2?) {
        BlockLogger.verbose(SessionStore.sessionTag, label, StringDecoder.decode(byteArrayOf(), 169) + elapsedMillis() + NativeStringDecoder.decode(byteArrayOf(), 67) + error?.toJson())
        // Follows the same retry rule as onLoadFailed.
        if (!isRetrying()) notifyEvent(AdEvent.ERROR)
    }

    override fun onDelayFinished() {
        BlockLogger.verbose(SessionStore.sessionTag, label, NativeStringDecoder.decode(byteArrayOf(), 138) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 205))
        logEvent(AdEvent.DELAY_FINISHED, NativeStringDecoder.decode(byteArrayOf(), 165))
    }
}
