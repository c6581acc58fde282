/*
 * Keeps a cache of native ad holders and decides which descriptors still need loading work.
 * Holders go in through put, keyed by a descriptor's value string. acquire first asks AdBridge for
 * a ready ad, and falls back to the cache's best unused holder only when RequestHelper flags the
 * descriptor's type. Counting calls evict closed holders, so checking availability also changes
 * the cache. getCandidates and requestItem read the FilterManager config and turn table
 * descriptors that have no ready or cached ad into WorkerTask jobs.
 */
package app.ads.cache

import ad.banner.view.AdBridge
import app.ads.loader.Ad
import app.ads.loader2.filter.FilterManager
import app.ads.nativeview.holder.NativeAdHolder
import app.crypt.strings.StringDecoder
import app.descriptor.table.Descriptor
import app.descriptor.table.EntryTable
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import app.request.util.RequestHelper
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

class AdCache {
    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 54)
        /**
         * The lazy delegate builds the single instance on the first getInstance call, and Kotlin's
         * default lazy mode synchronizes that creation.
         */
        private val instance by lazy { AdCache() }

        @JvmStatic
        fun getInstance(): AdCache {
            return instance
        }
    }

    // Cached holders, keyed by descriptor value
    private val entries = mutableMapOf<String, MutableList<NativeAdHolder>>()

    fun put(nd: String, holder: NativeAdHolder) {
        BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 251), NativeStringDecoder.decodeString(byteArrayOf(), 154) + nd)

        // getOrPut creates the list on the first put for a key; putting the same holder twice
        // stores it twice.
        val list = entries.getOrPut(nd) { mutableListOf() }
        list.add(holder)
    }

    fun countAvailable(descriptor: Descriptor): Int {
        // Contributes at most 1, for an ad the bridge reports ready; for example, ready 1 plus 2
        // unused cached holders returns 3.
        val readyCount = isADReady(descriptor)
        // countCached evicts closed holders before counting, so this call can shrink the cache.
        val cachedCount = countCached(descriptor)

        BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 98), NativeStringDecoder.decodeString(byteArrayOf(), 3) + readyCount + NativeStringDecoder.decodeString(byteArrayOf(), 112) + cachedCount)

        return readyCount + cachedCount
    }


    fun acquire(descriptor: Descriptor): NativeAdHolder? {
        val retrivedNativeAdParam = AdBridge.shared.getReadyParam(descriptor.name)
        BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 42), NativeStringDecoder.decodeString(byteArrayOf(), 176) + retrivedNativeAdParam?.code + StringDecoder.decodeAndDecrypt(byteArrayOf(), 15) + retrivedNativeAdParam?.label + NativeStringDecoder.decodeString(byteArrayOf(), 136) + retrivedNativeAdParam?.priority)

        var holder: NativeAdHolder? = null
        if (retrivedNativeAdParam != null)  {
            holder = NativeAdHolder(descriptor, retrivedNativeAdParam)
        }

        // The cache is used only when the bridge gave no ready param and RequestHelper flags the
        // type. Nothing here removes the chosen holder from the cache or marks it used.
        if (holder == null) {
            if (RequestHelper.instance.isBlockedHost(descriptor.type)) {
                holder = selectBest(descriptor.value)
            }
        }

        BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 231), NativeStringDecoder.decodeString(byteArrayOf(), 170) + holder?.request?.code + StringDecoder.decodeAndDecrypt(byteArrayOf(), 58) + holder?.request?.label + StringDecoder.decodeAndDecrypt(byteArrayOf(), 36) + holder?.request?.priority)
        return holder
    }

    fun getItems(descriptor: String): List<NativeAdHolder>? {
        // Returns null when the key was never put, and an empty list when every holder under it is
        // used.
        return entries[descriptor]?.filter { !it.isUsed() }
    }

    private fun selectBest(descriptor: String): NativeAdHolder? {
        // Takes the unused holder with the largest loadCount, the first one on a tie; with no
        // holders it returns null.
        return getItems(descriptor)?.maxByOrNull { it.loadCount }
    }

    fun remove(nd: String, holder: NativeAdHolder) {
        val list = entries[nd]
        // Removes only the first equal entry, and an emptied list stays in the map.
        if (list != null && list.isNotEmpty()){
            list.remove(holder)
        }
    }

    private fun isADReady(descriptor: Descriptor): Int {
        return if (AdBridge.shared.isADReady(descriptor.name)) 1 else 0
    }

    fun hasCached(descriptor: Descriptor): Boolean {
        // Has the same eviction side effect as countAvailable, so each check in collectCandidates
        // and isBlocked also prunes closed holders.
        return countAvailable(descriptor) > 0
    }

    private fun countCached(descriptor: Descriptor): Int {
        evictClosed(descriptor.value)
        return getItems(descriptor.value)?.size ?: 0
    }


    // Dọn hết holder đã chết (đã đóng ad)
    private fun evictClosed(descriptor: String) {
        val list = entries[descriptor] ?: return
        if (list.isEmpty()) return

        // Removal goes through the iterator, because removing from the list while looping over it
        // would throw ConcurrentModificationException.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next()
            if (holder.isClosed()) {
                BlockLogger.log(
                    SessionStore,
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 106),
                    NativeStringDecoder.decodeString(byteArrayOf(), 204) + descriptor + StringDecoder.decodeAndDecrypt(byteArrayOf(), 78) + holder.loadCount
                )
                // close is called on each holder before it is dropped, even though isClosed
                // already reported it.
                holder.close()
                iterator.remove()
            }
        }
    }

    private fun collectCandidates(table: EntryTable): List<Ad>? {
        // A linked set drops a descriptor found at more than one level and keeps first-seen order:
        // level 0 matches first, then level 1, then level 2.
        val candidates = linkedSetOf<Descriptor>()
        loadByPriority(table, 0)?.let { candidates.addAll(it) }
        loadByPriority(table, 1)?.let { candidates.addAll(it) }
        loadByPriority(table, 2)?.let { candidates.addAll(it) }

        // null means no level produced a descriptor; an empty list means every candidate already
        // has a ready or cached ad.
        if (candidates.isEmpty()) return null

        val result = mutableListOf<Ad>()
        for (e in candidates) {
            if (!hasCached(e)) {
                result.add(WorkerTask(TaskRequest(e.name), e))
            }
        }
        return result
    }

    private fun isBlocked(descriptor: Descriptor): Boolean {
        val blockState = FilterManager.analytics
        // Nothing is blocked while filtering is disabled, or when the descriptor already has an
        // ad. Only after both checks are the name, type and value lists checked, and a match in
        // any one of them is enough.
        if (!blockState.config.isEnabled()) {
            BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 162), StringDecoder.decodeAndDecrypt(byteArrayOf(), 61) + descriptor.value)
            return false
        } else if (hasCached(descriptor)) {
            BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 103), StringDecoder.decodeAndDecrypt(byteArrayOf(), 202) + descriptor.value)
            return false
        } else {
            return when {
                blockState.config.blockedNames.contains(descriptor.name) -> true
                blockState.config.blockedTypes.contains(descriptor.type) -> true
                blockState.config.blockedValues.contains(descriptor.value) -> true
                else -> false
            }
        }
    }


    private fun loadByPriority(table: EntryTable, level: Int): List<Descriptor>? {
        // The level picks which config list supplies the keys, and it is also passed to findEntry.
        // Any level other than 1 or 2 uses blockedNames.
        val keys = when (level) {
            1 -> FilterManager.analytics.config.blockedTypes
            2 -> FilterManager.analytics.config.blockedValues
            else -> FilterManager.analytics.config.blockedNames
        }
        if (keys.isEmpty()) return null

        val result = mutableListOf<Descriptor>()
        for (k in keys) {
            // Keys with no table entry are skipped, so the result can be empty but not null.
            val d = table.findEntry(k, level) ?: continue
            result.add(d)
        }
        return result
    }


    fun getCandidates(): List<Ad>? {
        val blockState = FilterManager.analytics
        // This method is gated by isActive, while isBlocked checks isEnabled.
        if (!blockState.config.isActive()) {
            BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 14), NativeStringDecoder.decodeString(byteArrayOf(), 183))
            return null
        }

        val table = blockState.config.table
        if (table == null) {
            BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 187), NativeStringDecoder.decodeString(byteArrayOf(), 237))
            return null
        }

        val candidates = collectCandidates(table)
        return candidates
    }

    fun requestItem(name: String): Ad? {
        val table = FilterManager.analytics.config.table
        if (table == null) {
            BlockLogger.log(SessionStore, NativeStringDecoder.decodeString(byteArrayOf(), 130), NativeStringDecoder.decodeString(byteArrayOf(), 71))
            return null
        }

        // The name is looked up at level 2, the level loadByPriority uses for blockedValues keys.
        val descriptor = table.findEntry(name, 2)
        if (descriptor == null) {
            BlockLogger.log(SessionStore, NativeStringDecoder.decodeString(byteArrayOf(), 247), StringDecoder.decodeAndDecrypt(byteArrayOf(), 206) + name)
            return null
        }

        // A task comes back only when isBlocked is true. Disabled filtering or an existing ad
        // therefore yields null.
        if (isBlocked(descriptor)) {
            return WorkerTask(TaskRequest(descriptor.name), descriptor)
        }

        BlockLogger.log(SessionStore, StringDecoder.decodeAndDecrypt(byteArrayOf(), 61), NativeStringDecoder.decodeString(byteArrayOf(), 89) + name)
        return null
    }
}
