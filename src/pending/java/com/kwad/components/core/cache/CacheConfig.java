/*
 * Holds the per-position cache settings: strategy code, how many ads to keep, lifetime in seconds,
 * and an on/off switch. Instances come from a database cursor, from an ad template's base info, or
 * from one shared default that has no position id. getByPosId returns the stored row for a
 * position and otherwise the shared default, so callers never receive null. isDefault tells the
 * two cases apart, and toContentValues writes a record back in the same column layout that
 * fromCursorRow reads.
 */
package com.kwad.components.core.cache;

import app.crypt.strings.StringDecoder;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个广告位的缓存配置
 * {@link #cacheStrategy} 缓存策略
 * {@link #cacheSize} 缓存个数
 * {@link #cacheSecond} 缓存时间（秒）
 * {@link #enable} 缓存是否开启
 */
public class CacheConfig implements DbRecord {
    @Nullable
    private String posId;
    /**
     * These initial values are used only by the shared default and by cursor-less construction.
     * fromTemplate and fromCursorRow overwrite all four.
     */
    private int cacheStrategy = 0;
    private int cacheSize = 1;
    /**
     * 60 * 30 gives 1800 seconds, which is 30 minutes.
     */
    private long cacheSecond = 60 * 30;
    private boolean enable = false;
    /**
     * Shared default returned when no stored row exists. isDefault compares against this exact
     * object.
     */
    private static volatile CacheConfig sInstance;

    private CacheConfig() {
    }

    /**
     * Reads from the cursor's current position to the end. A null cursor gives null rather than an
     * empty list. A row that throws while being read is logged and skipped, so the list can be
     * shorter than the cursor.
     */
    public static synchronized List<CacheConfig> listFromCursor(final Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        final List<CacheConfig> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                list.add(fromCursorRow(cursor));
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        return list;
    }

    /**
     * Copies the template's ad-level cache settings under the template's position id. The switch
     * counts as on only when it equals 1, so a value of 2 still reads as off.
     */
    public static CacheConfig fromTemplate(final AdTemplate template) {
        if (template == null) {
            return null;
        }

        long posId = template.posId;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(template);
        CacheConfig entry = new CacheConfig(posId);
        entry.cacheStrategy = adInfo.adBaseInfo.adCacheStrategy;
        entry.cacheSecond = adInfo.adBaseInfo.adCacheSecond;
        entry.cacheSize = adInfo.adBaseInfo.adCacheSize;
        entry.enable = adInfo.adBaseInfo.adCacheSwitch == 1;

        return entry;
    }

    /**
     * Looks up each column by name. If a column is missing, the read throws and listFromCursor
     * skips the row. The enable column uses the same 1-means-on rule that toContentValues writes.
     */
    private static synchronized CacheConfig fromCursorRow(final Cursor cursor) {
        String posId = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{76, 107, 69, 119, 100, 66, 103, 61, 10}, 143)));
        int cacheStrategy = cursor.getInt(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 128)));
        int cacheSize = cursor.getInt(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 222)));
        long cacheSecond = cursor.getLong(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 84)));
        int enableOrNot = cursor.getInt(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 111)));

        CacheConfig entry = new CacheConfig();
        entry.posId = posId;
        entry.cacheStrategy = cacheStrategy;
        entry.cacheSize = cacheSize;
        entry.cacheSecond = cacheSecond;
        entry.enable = enableOrNot == 1;

        return entry;
    }

    @NonNull
    private static CacheConfig getDefault() {
        if (sInstance == null) {
            synchronized (CacheConfig.class) {
                if (sInstance == null) {
                    sInstance = new CacheConfig();
                }
            }
        }

        return sInstance;
    }

    /**
     * Asks CacheDatabase for a row keyed by the decimal string of posId. With no database or no
     * row it returns the shared default, whose strategy code is 0 and whose enable flag is false.
     */
    @NonNull
    @WorkerThread
    public static CacheConfig getByPosId(final long posId) {
        if (CacheDatabase.getInstance() != null) {
            CacheConfig entry = CacheDatabase.getInstance().findEntry(String.valueOf(posId));
            if (entry != null) {
                return entry;
            }
        }

        return getDefault();
    }

    /**
     * Compares by identity because the class does not override equals. A stored row that happens
     * to hold the default values is therefore not default.
     */
    public final boolean isDefault() {
        return this.equals(getDefault());
    }

    public final boolean isEnable() {
        return enable;
    }

    public final String getPosId() {
        return posId;
    }

    public final int getCacheStrategy() {
        return cacheStrategy;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final long getCacheSecond() {
        return cacheSecond;
    }

    /**
     * Stores enable as 1 or 0 to match fromCursorRow. For the shared default the position id is
     * null.
     */
    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();

        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 204), this.posId);
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 244), this.cacheStrategy);
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 70), this.cacheSize);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 233), this.cacheSecond);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 84), enable ? 1 : 0);

        return contentValues;
    }

    /**
     * Stores the numeric position as its decimal string, the same form getByPosId uses as the
     * lookup key.
     */
    private CacheConfig(final long posId) {
        this.posId = String.valueOf(posId);
    }
}
