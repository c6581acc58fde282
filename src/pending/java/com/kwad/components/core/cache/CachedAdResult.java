/*
 * Stores one cached ad as a database record and turns records back into ad results. createList
 * splits a response into one record per ad template, each holding a response JSON for that
 * template alone plus its scene JSON, ecpm and timestamps. Records are sorted through compareTo,
 * with higher ecpm first and then newer createTime. mergeToAdResult rebuilds each record through
 * toAdResult, marks its templates as coming from cache, and joins them into one AdResultData.
 */
package com.kwad.components.core.cache;

import app.crypt.strings.StringDecoder;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从缓存获取的数据
 */
public final class CachedAdResult implements DbRecord, Comparable {

    private final String adId;
    private final String posId;
    private final String responseJson;
    private final int ecpm;

    private final String sceneJson;
    /**
     * In milliseconds, offset by the rank value from createList. It serves only as an ordering key
     * and is not a real insert time.
     */
    private final long createTime;
    /**
     * In epoch seconds, unlike createTime. CacheAdLoader queries against the current time divided
     * by 1000.
     */
    private final long expireTime;

    private CachedAdResult(
            final String adId,
            final String posId,
            final String responseJson,
            final int ecpm,
            final String sceneJson,
            final long createTime,
            final long expireTime) {
        this.adId = adId;
        this.posId = posId;
        this.responseJson = responseJson;
        this.ecpm = ecpm;
        this.sceneJson = sceneJson;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    /**
     * Every record gets the same expiry: current seconds plus the config's cacheSecond. createTime
     * is the current milliseconds plus a counter that starts at the template count and drops by
     * one per template. With three templates at time T, the values are T+3, T+2 and T+1, so among
     * equal ecpm values the sort keeps the response's original order.
     */
    public static List<CachedAdResult> createList(CacheConfig cacheConfig, AdResultData reader) {
        final List<AdTemplate> adTemplateList = reader.getProceedTemplateList();
        final int expectSize = adTemplateList.size();

        final long currentTimeMillis = System.currentTimeMillis();
        final long expireTime = currentTimeMillis / 1000L + cacheConfig.getCacheSecond();

        long rankTimeDiff = expectSize;

        final List<CachedAdResult> result = new ArrayList<>();

        SceneImpl defaultScene = reader.getDefaultAdScene();

        for (AdTemplate adTemplate : adTemplateList) {
            final long adId = AdInfoHelper2.getAdId(adTemplate);
            final long posId = reader.getPosId();
            final int ecpm = AdInfoHelper2.getEcpm(adTemplate);

            SceneImpl scene = reader.getDefaultAdScene();
            String sceneJson = scene.toJson().toString();

            // Wraps just this template so its stored response JSON can be parsed on its own later.
            AdResultData newReader = new AdResultData(reader, defaultScene, Collections.singletonList(adTemplate));

            final CachedAdResult entry = new CachedAdResult(
                    String.valueOf(adId),
                    String.valueOf(posId),
                    newReader.getResponseJson(),
                    ecpm,
                    sceneJson,
                    currentTimeMillis + rankTimeDiff,
                    expireTime
            );
            result.add(entry);

            rankTimeDiff--;
        }

        return result;
    }

    /**
     * Reads the seven columns by name. Range is suppressed because getColumnIndex may return -1,
     * and any resulting exception is caught and the row skipped by listFromCursor.
     */
    @SuppressLint("Range")
    private static synchronized CachedAdResult fromCursorRow(@NonNull final Cursor cursor) {
        String adId = cursor.getString(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 252)));
        String posId = cursor.getString(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 96)));
        String responseJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 226)));
        int ecpm = cursor.getInt(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 206)));
        String sceneJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 173)));
        long createTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 137)));
        long expireTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 251)));

        return new CachedAdResult(adId, posId, responseJson, ecpm, sceneJson, createTime, expireTime);
    }

    /**
     * Sorts by descending ecpm, then descending createTime. If this record has ecpm 10 and the
     * other has 20, the result is 20 - 10 = 10, which is positive, so this record sorts after the
     * other. On a tie, the record with the larger createTime comes first.
     */
    private int compareRank(final CachedAdResult entry) {
        if (entry.getEcpm() == this.getEcpm()) {
            return (int) (entry.getCreateTime() - this.getCreateTime());
        }
        return entry.getEcpm() - this.getEcpm();
    }

    /**
     * A null or empty list gives null. Records that fail to convert are skipped. The scene comes
     * from the first record that converts, and the base passed to the AdResultData constructor is
     * whatever the last record's conversion returned. The merged result is tagged with a fixed ad
     * source.
     */
    public static AdResultData mergeToAdResult(final List<CachedAdResult> cachedAdResults) {
        if (cachedAdResults == null || cachedAdResults.size() == 0) {
            return null;
        }

        List<AdTemplate> resultAdTemplateList = new ArrayList<>();

        AdResultData resultAdResultData = null;
        SceneImpl defaultAdScene = null;

        for (CachedAdResult cachedAdResult : cachedAdResults) {
            resultAdResultData = toAdResult(cachedAdResult);
            if (resultAdResultData != null) {
                if (defaultAdScene == null) {
                    defaultAdScene = resultAdResultData.getDefaultAdScene();
                }
                resultAdTemplateList.addAll(resultAdResultData.getProceedTemplateList());
            }
        }

        AdResultData mergedAdResultData = new AdResultData(resultAdResultData, defaultAdScene, resultAdTemplateList);
        mergedAdResultData.setAdSource(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));

        return mergedAdResultData;
    }

    private String getResponseJson() {
        return responseJson;
    }

    private int getEcpm() {
        return ecpm;
    }

    private long getCreateTime() {
        return createTime;
    }

    private String getSceneJson() {
        return sceneJson;
    }

    @Override
    public final int compareTo(final Object cachedAdResult) {
        return compareRank((CachedAdResult) cachedAdResult);
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getPosId() {
        return posId;
    }

    /**
     * Writes the seven fields under column names that match fromCursorRow, plus one more column
     * that is explicitly set to null.
     */
    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), adId);
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 177), posId);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 126), responseJson);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 100), ecpm);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 88), sceneJson);
        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), createTime);
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 70), expireTime);
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 139), (String) null);
        return contentValues;
    }

    /**
     * Returns null for a null record, a missing response or scene JSON, or a JSONException while
     * parsing. Any other exception propagates. Every returned template has fromCache set, which
     * lets later code tell cached ads from fresh ones.
     */
    @Nullable
    private static AdResultData toAdResult(final CachedAdResult cachedAdResult) {
        if (cachedAdResult == null) {
            return null;
        }

        if (cachedAdResult.getResponseJson() == null || cachedAdResult.getSceneJson() == null) {
            Logger.w(NativeStringDecoder.decodeString(new byte[]{}, 254), NativeStringDecoder.decodeString(new byte[]{}, 190));
            return null;
        }

        try {
            String defaultAdSceneStr = cachedAdResult.getSceneJson();
            SceneImpl defaultAdScene = new SceneImpl();
            defaultAdScene.parseJson(new JSONObject(defaultAdSceneStr));

            AdResultData adResultData = AdResultData.createFromResponseJson(cachedAdResult.getResponseJson(), defaultAdScene);

            for (AdTemplate adTemplate : adResultData.getProceedTemplateList()) {
                adTemplate.fromCache = true;
            }

            return adResultData;
        } catch (JSONException e) {
            Logger.printStackTraceOnly(e);
            return null;
        }
    }


    /**
     * Works like CacheConfig.listFromCursor. A null cursor gives null, and rows that throw are
     * logged and left out.
     */
    public static List<CachedAdResult> listFromCursor(final Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        final List<CachedAdResult> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                list.add(fromCursorRow(cursor));
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        return list;
    }
}
