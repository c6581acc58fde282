/*
 * Loads an ad after a delay and reports the outcome through a two-argument callback. load starts a
 * delayed job and registers this loader with the cache manager. State changes arrive in
 * onStateChanged, which passes most events straight on. LOADED and NO_FILL are instead turned into
 * a final LOADED or FAILED after checking the attached holder or the ad cache. close cancels the
 * job, unregisters the loader and closes any attached holder.
 */
package app.ads.loader

import app.ads.api.PairConsumer
import app.ads.cache.AdCache
import ads.cache.manager.AdCacheManager
import app.ads.loader2.FilterManager
import app.ads.nativeview.holder.AdEvent
import app.ads.nativeview.holder.NativeAdHolder
import app.crypt.strings.StringDecoder
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

internal class CallbackAdLoader(
    override val request: TaskRequest,
    override val cachedAdData: Descriptor,
    private val callback: PairConsumer<AdEvent, String>
) : AdLoaderBase(request, cachedAdData) {
    private val tag: String = "${NativeStringDecoder.decodeString(byteArrayOf(), 152)}${cachedAdData.getName()}]"

    override var listener: NativeAdHolder?
        get() = super.listener
        set(value) {
            super.listener = value
            value?.setVisible(true)
        }

    override fun onStateChanged(event: AdEvent, message: String) {
        BlockLogger.warn(
            SessionStore.TAG,
            tag,
            "${NativeStringDecoder.decodeString(byteArrayOf(), 168)}$event${StringDecoder.decodeAndDecrypt(byteArrayOf(), 100)}$message"
        )

        // CLOSED and FAILED tear the loader down before the callback sees them. LOADED and NO_FILL
        // are resolved, and the job is then cancelled.
        if (event != AdEvent.LOADED && event != AdEvent.NO_FILL) {
            if (event == AdEvent.CLOSED || event == AdEvent.FAILED) {
                close()
            }
            callback.accept(event, message)
        } else {
            resolveEvent(event)
            cancelJob()
        }
    }

    // Falls back to a cached ad when no listener is attached yet.
    private fun resolveEvent(event: AdEvent) {
        val ad = listener
        // If a holder is already attached, the result is LOADED even when the event was NO_FILL.
        var isLoaded = true
        var errorMessage = ""

        if (ad == null) {
            val cached = AdCache.getInstance().acquire(cachedAdData)
            if (cached == null) {
                isLoaded = false
                // resolveEvent is only reached for LOADED or NO_FILL. So a cache miss on NO_FILL
                // reports FAILED with an empty message, while LOADED gets a descriptive one.
                if (event != AdEvent.NO_FILL) {
                    errorMessage =
                        "${StringDecoder.decodeAndDecrypt(byteArrayOf(), 185)}${cachedAdData.getName()}${
                            StringDecoder.decodeAndDecrypt(
                                byteArrayOf(),
                                29
                            )
                        }"
                }
            } else {
                // Assigning through the property runs the overridden setter, so the cached holder
                // gets request headers and is made visible.
                listener = cached
            }
        }

        BlockLogger.warn(
            SessionStore.TAG,
            tag,
            "${NativeStringDecoder.decodeString(byteArrayOf(), 12)}$isLoaded${NativeStringDecoder.decodeString(byteArrayOf(), 52)}$errorMessage"
        )

        if (isLoaded) {
            callback.accept(AdEvent.LOADED, errorMessage)
        } else {
            callback.accept(AdEvent.FAILED, errorMessage)
        }
    }

    override fun load() {
        val configuredDelay = request.getDelay()
        // A configured delay of exactly 0 falls back to the per-type delay from FilterManager. Any
        // other value is used as given.
        val delay = if (configuredDelay == 0L) FilterManager.getInstance()
            .getDelay(cachedAdData.getType()) else configuredDelay
        startDelayed(delay)
        AdCacheManager.getInstance().enqueueAd(this)
    }

    override fun close() {
        super.close()
        AdCacheManager.getInstance().removeAd(this)
        val holder = listener
        holder?.close()
    }

    /**
     * status reads request.retryCount and retryCount reads request.level, so these property names
     * do not match their sources.
     */
    override val status: Int
        get() = request.retryCount

    override val priority: Int
        get() = request.priority

    override val retryCount: Int
        get() = request.level
}
