/*
 * Ads are queued by enqueueAd or requeueAd, marked QUEUED, then drained at once on the calling
 * thread. Draining tests each ad against the active filters: a matched ad is marked FILTERED, any
 * other goes to the AdLoader for its data value. One AdLoader per non-empty key is kept in a
 * concurrent map for the singleton's lifetime. removeAd and isAdAvailable check both the queue and
 * that loader.
 */
package ads.cache.manager

import app.ads.common.service.config.FilterManager
import app.session.SessionStore
import app.logging4.BlockLogger
import app.queue.SafeQueue
import app.ads.core.cache.state.AnimationState
import app.ads.loader.Ad
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Queues ads, runs them through the active filters and hands them to one [AdLoader] per ad key.
 */
class AdCacheManager private constructor() {

    private val cacheEntries = ConcurrentHashMap<String, AdLoader>()

    // 待处理的请求队列
    private val requestQueue = SafeQueue<Ad>()
    private var isDraining = AtomicBoolean(false)

    @Synchronized
    private fun drainQueue() {
        // Monitors are reentrant, so this flag is only set on entry when a loader call re-enters
        // from the same thread; that call returns and the outer loop drains the new ad.
        if (isDraining.get()) return
        isDraining.set(true)
        while (true) {
            val ad = requestQueue.dequeue() ?: break
            if (isUnfiltered(ad)) {
                forwardToEntry(ad)
            } else {
                ad.updateState(AnimationState.FILTERED)
            }
        }
        isDraining.set(false)
    }

    // True when no filter matches the ad; the first matching filter gets logged.
    private fun isUnfiltered(ad: Ad): Boolean {
        return FilterManager.getInstance().activeFilters()
            .firstOrNull { it.apply(ad.adData) }
            ?.also {
                BlockLogger.log(
                    SessionStore.CACHE,
                    NativeStringDecoder.decode(byteArrayOf(), 75),
                    NativeStringDecoder.decode(byteArrayOf(), 22) + ad.adData + "]"
                )
            } == null
    }

    private fun forwardToEntry(ad: Ad) {
        getOrCreateEntry(ad)?.returnAd(ad)
    }

    private fun getOrCreateEntry(ad: Ad): AdLoader? {
        val registryKey = ad.adData.value
        // An ad with an empty key has no loader, so after passing the filters it is dropped
        // without a state change.
        if (registryKey.isEmpty()) return null

        return synchronized(this) {
            cacheEntries.getOrPut(registryKey) { AdLoader(registryKey) }
        }
    }

    fun removeAd(ad: Ad) {
        requestQueue.remove(ad)
        getOrCreateEntry(ad)?.removeAd(ad)
    }

    fun enqueueAd(ad: Ad) {
        ad.updateState(AnimationState.QUEUED)
        requestQueue.push(ad)
        drainQueue()
    }

    fun requeueAd(ad: Ad) {
        ad.updateState(AnimationState.QUEUED)
        requestQueue.enqueue(ad)
        drainQueue()
    }

    fun isAdAvailable(ad: Ad): Boolean {
        // Even a lookup creates a loader for an unseen key, as removeAd does.
        return requestQueue.contains(ad) || (getOrCreateEntry(ad)?.hasAd(ad) == true)
    }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so all threads share one instance.
         */
        private val lazyInstance = lazy { AdCacheManager() }

        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 78)

        fun getInstance(): AdCacheManager = lazyInstance.value
    }
}
