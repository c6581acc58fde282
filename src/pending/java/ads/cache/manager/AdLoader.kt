/*
 * Runs ad loads for one placement one at a time. load takes a queued ad, or one from the shared
 * cache when forced. A CallbackAdLoader is bound straight to a cached holder when one exists; any
 * other ad starts a network load through AdBridge. The loading flag allows only one fetch at once.
 * While it is set, CallbackAdLoader ads go back on the queue and other ads get BUSY. LoadCallback
 * clears the flag on FINISHED and calls load again through updateAvailability, so queued ads are
 * served one after another.
 */
package ads.cache.manager

import app.ads.common.base.config.filter.FilterManager
import app.session.SessionStore
import app.ads.nativeview.holder.AdEvent
import app.ads.nativeview.holder.NativeAdHolder
import app.ads.cache.AdCache
import app.ads.core.sdk.loading.cache.CacheableAd
import app.log.worker.channel.ChannelLogger
import app.ads.loader.Ad
import app.ads.loader.CallbackAdLoader
import app.queue.SafeQueue
import ad.banner.view.AdBridge
import app.crypt.strings.codec.impl.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdLoader(private val placementId: String) {

    private val logTag = NativeStringDecoder.decodeString(byteArrayOf(), 0xc) + placementId + "]"

    /**
     * Ads waiting for this placement; load polls this queue before it asks the shared cache.
     */
    private val adQueue = SafeQueue<Ad>()
    /**
     * Set only in fetchAd just before a bridge load, and cleared only on FINISHED in LoadCallback.
     * While it is true, load starts no second fetch.
     */
    private var loading = AtomicBoolean(false)


    /**
     * Asks the shared cache only when force is true. Otherwise load gets null and returns, so an
     * unforced call with an empty queue does nothing.
     */
    private fun takeCachedAd(force: Boolean): Ad? {
        return if (force) {
            AdCache.candidates.requestItem(placementId)
        } else {
            null
        }
    }

    private fun hasCachedAd(): Boolean {
        return adQueue.isNotEmpty()
    }

    /**
     * Hands over a holder without a network load by sending LOADED then FINISHED, then calls load
     * again. From load the flag is always true, because only CallbackAdLoader ads reach this
     * method.
     */
    private fun bindAd(ad: Ad, holder: NativeAdHolder) {
        SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x23) + holder.holderId + StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xd0) + holder.holderName)
        ad.bindHolder(holder)
        ad.notifyEvent(AdEvent.LOADED)
        ad.notifyEvent(AdEvent.FINISHED)
        updateAvailability(ad is CallbackAdLoader)
    }

    private fun pollAd(): Ad? {
        return adQueue.dequeue()
    }

    /**
     * The flag becomes load's force argument, so true lets the next load take from the shared
     * cache when the queue is empty.
     */
    private fun updateAvailability(available: Boolean) {
        SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xfd) + available + "[" + placementId + "]")
        load(available)
    }

    private fun fetchAd(ad: Ad) {
        val adType = ad.adData

        SessionStore.logSession(logTag, NativeStringDecoder.decodeString(byteArrayOf(), 0x69) + adType)

        // Skip the load when the cache already holds an ad for this data
        if (ad is CacheableAd) {
            val entryTable = FilterManager.instance.entryTable
            // Applies to a CacheableAd whose data the filter table marks with hasKindTwo and the
            // cache already holds. The ad gets CACHED and FINISHED, then load runs unforced, and
            // loading is never set on this path.
            if (entryTable != null && entryTable.hasKindTwo(adType)) {
                val cached = AdCache.candidates.hasCached(adType)
                if (cached) {
                    SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xcf))
                    ad.notifyStatus(AdEvent.CACHED, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xa3))
                    ad.notifyEvent(AdEvent.FINISHED)
                    updateAvailability(false)
                    return
                }
            }
        }

        loading.set(true)
        val actionType = ad.retryCount
        val strategy = ad.status

        SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x46) + actionType + NativeStringDecoder.decodeString(byteArrayOf(), 0x2a) + strategy)

        // For example, retryCount 0 and status -1 take the plain loadAd, while retryCount 2 and
        // status 0 pass both values to loadAdWithOptions.
        if (actionType <= 0 && strategy <= 0) {
            AdBridge.shared.loadAd(adType.name, LoadCallback(ad))
            return
        }

        AdBridge.shared.loadAdWithOptions(adType.name, LoadCallback(ad), actionType, strategy)
    }

    fun load(force: Boolean = false) {
        SessionStore.logSession(logTag,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xf1) +
                    force +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x7d) +
                    adQueue.size() +
                    NativeStringDecoder.decodeString(byteArrayOf(), 0x8c) +
                    placementId +
                    "]"
        )

        // The local queue is served first; the shared cache is asked only when the queue is empty
        // and force is true.
        val ad = pollAd() ?: takeCachedAd(force)

        if (ad == null) {
            SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xfb))
            return
        }

        var needFetch = true
        val isPool = ad is CallbackAdLoader

        if (!isPool) {
            SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x86))
        } else {
            val holder = AdCache.candidates.acquire(ad.adData)
            if (holder == null) {
                SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xa9))
            } else {
                bindAd(ad, holder)
                needFetch = false
            }
        }

        SessionStore.logSession(logTag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x24) + needFetch + NativeStringDecoder.decodeString(byteArrayOf(), 0x2a) + loading.get())

        if (needFetch) {
            // A load is already running: requeue callback loaders, reject the rest
            if (loading.get()) {
                SessionStore.logSession(logTag, NativeStringDecoder.decodeString(byteArrayOf(), 0x58))

                // A requeued ad is polled again when the running load's FINISHED calls load.
                if (isPool) {
                    adQueue.push(ad)
                } else {
                    ad.notifyStatus(AdEvent.BUSY, NativeStringDecoder.decodeString(byteArrayOf(), 0xdf))
                }

                return
            }

            fetchAd(ad)
        }
    }

    /**
     * Only removes the ad from the queue, the same as removeAd.
     */
    fun cacheAd(ad: Ad) {
        adQueue.remove(ad)
    }

    fun hasAd(ad: Ad): Boolean {
        return adQueue.contains(ad)
    }

    fun removeAd(ad: Ad) {
        adQueue.remove(ad)
    }

    /**
     * Enqueues the ad, then runs an unforced load at once.
     */
    fun returnAd(ad: Ad) {
        adQueue.enqueue(ad)
        load()
    }

    /**
     * Passes every state on to the ad. LOADED on a CacheableAd starts an unforced load. FINISHED
     * clears loading, unregisters the bridge callback for this ad data name and calls load, forced
     * only when the load ended in error and the ad is a CallbackAdLoader.
     */
    inner class LoadCallback(private val ad: Ad) : ChannelLogger(ad.adData) {

        override fun onStateChanged(state: AdEvent, msg: String) {
            super.onStateChanged(state, msg)
            ad.notifyStatus(state, msg)

            when (state) {
                AdEvent.LOADED -> {
                    if (ad is CacheableAd) {
                        updateAvailability(false)
                    }
                }
                AdEvent.FINISHED -> {
                    loading.set(false)
                    AdBridge.shared.registerLoadCallback(ad.adData.name, null)
                    updateAvailability(isError() && ad is CallbackAdLoader)
                }
                else -> {
                }
            }
        }
    }

}
