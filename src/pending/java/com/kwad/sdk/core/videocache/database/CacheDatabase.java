/*
 * Stores one CacheEntry per url in a SQLite database at schema version 1. save() first calls get()
 * to see whether a row for the url exists, then updates that row or inserts a new one. Column
 * values come from toContentValues(), and rows are turned back into entries by readEntry(). The
 * two calls in save() are separate database operations, not one transaction.
 */
package com.kwad.sdk.core.videocache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.videocache.CacheEntry;

/**
 * {@link SQLiteOpenHelper} implementation for {@link CacheStore}.
 */
public final class CacheDatabase extends SQLiteOpenHelper implements CacheStore {

  /**
   * Zero-length projection array handed to query() in get().
   */
  private static final String[] NO_COLUMNS = new String[0];

  /**
   * Opens the helper at schema version 1 with the default cursor factory; the database file name
   * comes from the decoded string.
   */
  public CacheDatabase(final Context context) {
    super(context, NativeStringDecoder.decodeString(new byte[]{}, 53), null, 1);
    com.kwad.sdk.utils.Preconditions.checkNotNull(context);
  }

  /**
   * Builds an entry from the cursor's current row, looking each column up by name;
   * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent.
   */
  private static CacheEntry readEntry(final Cursor cursor) {
    return new CacheEntry(
            cursor.getString(cursor.getColumnIndexOrThrow(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 14))),
            cursor.getLong(cursor.getColumnIndexOrThrow(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 231))),
            cursor.getString(cursor.getColumnIndexOrThrow(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 137)))
    );
  }

  /**
   * save cache upon url.
   */
  @Override
  public final void save(final String url, final CacheEntry cacheEntry) {
    // Rejects a null url or entry, then uses a full get() lookup to choose between update, with
    // the url bound as the single selection argument, and insert.
    boolean exists = true;
    com.kwad.sdk.utils.Preconditions.checkAllNotNull(url, cacheEntry);
    if (get(url) == null) {
      exists = false;
    }
    ContentValues contentValues = toContentValues(cacheEntry);
    if (exists) {
      getWritableDatabase()
              .update(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 118), contentValues,
                      app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 129), new String[]{url});
    } else {
      getWritableDatabase().insert(NativeStringDecoder.decodeString(new byte[]{}, 183), null, contentValues);
    }
  }

  /**
   * get cache info from url
   */
  @Override
  public final CacheEntry get(final String url) {
    // Rejects an empty url, returns the first matching row as an entry or null when none matches,
    // and closes the cursor in finally even if readEntry throws.
    Cursor cursor = null;
    com.kwad.sdk.utils.Preconditions.checkNotEmpty(url);
    try {
      cursor = getReadableDatabase()
              .query(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 66),
                      NO_COLUMNS,
                      NativeStringDecoder.decodeString(new byte[]{}, 130),
                      new String[]{url},
                      null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        return readEntry(cursor);
      }
      return null;
    } finally {
      com.kwad.sdk.crash.utils.IoUtils.closeQuietly(cursor);
    }
  }

  @Override
  public final void onCreate(final SQLiteDatabase db) {
    com.kwad.sdk.utils.Preconditions.checkNotNull(db);
    // Runs once when the database file is first created.
    db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 207));
  }

  @Override
  public final void onUpgrade(
          final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // Any upgrade from an older stored version ends in IllegalStateException instead of migrating.
    throw new IllegalStateException(NativeStringDecoder.decodeString(new byte[]{}, 13));
  }

  /**
   * Copies the entry's url, length and mime into the three keyed values used by both insert and
   * update.
   */
  private static ContentValues toContentValues(final CacheEntry cacheEntry) {
    final ContentValues contentValues = new ContentValues();
    contentValues.put(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 98), cacheEntry.url);
    contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 99), cacheEntry.length);
    contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 207), cacheEntry.mime);
    return contentValues;
  }
}
