/*
 * Records which ads are currently held by live AdApiObject instances, using weak references keyed
 * by position id and ad id. add registers an object under a key built from its template, and
 * removeTemplate drops that key. CacheAdLoader asks isCached with a key built from a stored
 * CachedAdResult, so a match needs both key builders to produce the same string for the same ad.
 * The map is concurrent, so these calls can come from different threads.
 */
package com.kwad.components.core.cache;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.internal.api.AdApiObject;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class WeakAdCache {
    private static volatile WeakAdCache sInstance;
    /**
     * 用于避免重复使用缓存
     */
    private ConcurrentHashMap<String, WeakReference<Object>> cache = new ConcurrentHashMap<>();

    @NonNull
    public static WeakAdCache getInstance() {
        if (sInstance == null) {
            synchronized (WeakAdCache.class) {
                if (sInstance == null) {
                    sInstance = new WeakAdCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns true only when the key exists and its referent has not been collected yet. A
     * collected entry counts as not cached, so its record can be served again.
     */
    public final boolean isCached(final CachedAdResult logEntry) {
        final String key = buildRecordKey(logEntry);

        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 212), StringDecoder.decodeAndDecrypt(new byte[]{}, 246) + key);

        final boolean containsKey = cache.containsKey(key);
        if (!containsKey) {
            return false;
        }

        final WeakReference<Object> weakReference = cache.get(key);
        final boolean exists = weakReference != null && weakReference.get() != null;
        if (exists) {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), StringDecoder.decodeAndDecrypt(new byte[]{}, 30) + weakReference.get());
        }
        return exists;
    }

    /**
     * Objects that are not AdApiObject instances are ignored. Adding a second object for the same
     * position and ad replaces the earlier reference.
     */
    public final void add(final Object object) {
        if (object instanceof AdApiObject) {
            final String key = buildCacheKey(((AdApiObject) object).getAdTemplate());
            cache.put(key, new WeakReference<>(object));
        }
    }

    public final void removeTemplate(final AdTemplate template) {
        final String key = buildCacheKey(template);
        cache.remove(key);
    }

    /**
     * Despite its name, requestId holds the value of AdInfoHelper2.getAdId. The key is the
     * position id, a separator and that ad id.
     */
    private static String buildCacheKey(final AdTemplate template) {
        final long posId = template.posId;
        final long requestId = AdInfoHelper2.getAdId(template);
        return posId + StringDecoder.decodeAndDecrypt(new byte[]{}, 20) + requestId;
    }

    /**
     * Uses the record's stored strings, which createList writes with String.valueOf. The separator
     * here is decoded separately from the one in buildCacheKey, so a match depends on both
     * decoding to the same text.
     */
    private static String buildRecordKey(final CachedAdResult entry) {
        final String posId = entry.getPosId();
        final String adId = entry.getAdId();
        return posId + NativeStringDecoder.decodeString(new byte[]{45}, 64) + adId;
    }
}
