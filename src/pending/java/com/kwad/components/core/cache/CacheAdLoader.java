/*
 * Serves an ad request from the local cache database and falls back to the network when the cache
 * has nothing usable. loadFromCache reads unexpired records for the position, limited by the
 * config's cache size, and can drop records whose ads are still held in WeakAdCache. It ranks the
 * rest and merges the top ones into a single AdResultData.
 */
package com.kwad.components.core.cache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.Task;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CacheAdLoader implements CacheStrategy {

    /**
     * Runs on the cache executor. A null or empty merge goes to
     * NetworkCacheStrategy.loadFromNetwork with a CacheFallback; otherwise the merged result is
     * delivered through AdRequest.notifyLoaded with the third argument true.
     */
    @Override
    public final void loadAd(final AdRequest request) {
        GlobalThreadPools.getCacheExecutor().submit(new Task() {
            @Override
            public void doTask() {
                final AdResultData merged = loadFromCache(request);
                if (merged == null || merged.isAdResultDataEmpty()) {
                    NetworkCacheStrategy.loadFromNetwork(request, new CacheFallback(request));
                } else {
                    AdRequest.notifyLoaded(request, merged, true);
                }
            }
        });
    }

    @Override
    public final String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 193);
    }

    /**
     * Returns null when there is no database or no rows survive. The query time is in epoch
     * seconds, matching CachedAdResult.expireTime. Example: five rows found, two still in use,
     * adNum 2. Three remain, they are sorted by higher ecpm then newer createTime, and the first
     * two are merged. An adNum of 0 gives an empty sublist, which mergeToAdResult turns into null.
     */
    @Nullable
    @WorkerThread
    public static AdResultData loadFromCache(final AdRequest request) {
        final CacheDatabase db = CacheDatabase.getInstance();
        if (db == null) {
            return null;
        }

        final int wantAdNum = request.getAdNum();

        final String posId = String.valueOf(request.getPosId());

        CacheConfig config = CacheConfig.getByPosId(request.getPosId());

        final List<CachedAdResult> results = db.loadRecent(posId, System.currentTimeMillis() / 1000L, config.getCacheSize());

        // 过滤重复的东西
        if (ConfigHelper.isFcEnabled()) {
            filterCached(results);
        }

        if (results != null && results.size() > 0) {
            Collections.sort(results);

            int loadNum = Math.min(results.size(), wantAdNum);
            final List<CachedAdResult> cachedAdResults = (results).subList(0, loadNum);
            return CachedAdResult.mergeToAdResult(cachedAdResults);

        }

        return null;
    }

    /**
     * Removes entries in place through the iterator, so the list from loadRecent must support
     * removal. A record is dropped while a live ad object with the same position and ad id is
     * registered in WeakAdCache.
     */
    private static void filterCached(@Nullable final List<CachedAdResult> bases) {
        if (bases == null) {
            return;
        }

        final Iterator<CachedAdResult> iterator = bases.iterator();
        while (iterator.hasNext()) {
            final CachedAdResult base = iterator.next();
            final boolean isCached = WeakAdCache.getInstance().isCached(base);

            if (isCached) {
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 195), NativeStringDecoder.decodeString(new byte[]{}, 241) + base.getAdId());
                iterator.remove();
            }
        }
    }
}
