/*
 * Stores ad cache records in a SQLite database and keeps a position-id map of CacheConfig in
 * memory in front of the entries table. A lazily created singleton opens the database through
 * DatabaseHelper. If opening throws SQLiteException, getInstance returns null, and a later call
 * tries again. findEntry and loadAllEntries fill the map from queries. cacheEntry updates the map
 * at once and writes the row on a pool thread. saveStats, loadRecent and the delete methods work
 * on rows directly or through insertRows, on the caller's thread.
 */
package com.kwad.components.core.cache;

import app.crypt.strings.StringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CacheDatabase {

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a reference to a
	 * half-built object.
	 */
	private static volatile CacheDatabase instance;
	private final SQLiteDatabase database;

	/**
	 * Entries are only ever added or overwritten here, so once a position id is cached, findEntry
	 * answers from memory without reading the database again.
	 */
	private ConcurrentHashMap<String, CacheConfig> entryMap = new ConcurrentHashMap<>();

	private CacheDatabase(Context context) {
		// Opening a writable database runs onCreate when the file is new; a SQLiteException thrown
		// here reaches getInstance.
		database = new DatabaseHelper(context).getWritableDatabase();
	}

	@Nullable
	public static CacheDatabase getInstance() {
		if (instance == null) {
			synchronized (CacheDatabase.class) {
				if (instance == null) {
					try {
						instance = new CacheDatabase(ServiceProvider.getAppContext());
					} catch (SQLiteException e) {
						Logger.printStackTraceOnly(e);
						// Leaving instance null makes the next getInstance call retry the open
						// instead of failing for good.
						instance = null;
					}
				}
			}
		}
		return instance;
	}

	public static final class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Passed to the SQLiteOpenHelper constructor; onUpgrade has no steps, so raising it
		 * changes no existing schema.
		 */
		private static int DB_VERSION = 1;
		private String createEntriesSql = StringDecoder.decode(new byte[]{}, 100);
		private String createStatsSql = StringDecoder.decode(new byte[]{}, 28);

		public DatabaseHelper(@Nullable Context context) {
			super(context, StringDecoder.decode(new byte[]{}, 243), null, DB_VERSION);
		}

		@Override
		public final void onCreate(SQLiteDatabase sqLiteDatabase) {
			sqLiteDatabase.execSQL(createEntriesSql);
			sqLiteDatabase.execSQL(createStatsSql);
		}

		@Override
		public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

	@WorkerThread
	public final CacheConfig findEntry(String posId) {
		ConcurrentHashMap<String, CacheConfig> concurrentHashMap = this.entryMap;
		if (concurrentHashMap != null) {
			CacheConfig entryCache = concurrentHashMap.get(posId);
			if (entryCache != null) {
				Logger.d(NativeStringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 75) + posId);
				return entryCache;
			}
		}
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, 49), new String[]{posId});
			List<CacheConfig> configList = CacheConfig.listFromCursor(cursor);
			if (configList != null && configList.size() > 0) {
				CacheConfig entry = configList.get(0);
				entryMap.put(posId, entry);
				return entry;
			}
		} catch (Exception e) {
			Logger.printStackTraceOnly(e);
			return null;
		} finally {
			IoUtils.closeQuietly(cursor);
		}
		return null;
	}

	/**
	 * Static bridge that lets the anonymous Runnable in cacheEntry reach the private insertRows.
	 */
	public static void insertFrom(CacheDatabase cacheDatabase, List list, String tableName) {
		cacheDatabase.insertRows(list, tableName);
	}

	@WorkerThread
	public final void saveStats(List<CachedAdResult> list) {
		insertRows(list, StringDecoder.decode(new byte[]{}, 191));
	}

	@WorkerThread
	public final void deleteExpired() {
		try {
			database.delete(NativeStringDecoder.decode(new byte[]{}, 74), NativeStringDecoder.decode(new byte[]{}, 12), new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	@WorkerThread
	public final void loadAllEntries() {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, 48), null);
			List<CacheConfig> configList = CacheConfig.listFromCursor(cursor);
			if (configList == null || configList.isEmpty()) {
				return;
			}
			for (CacheConfig entry : configList) {
				Logger.d(NativeStringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 228) + entry.getPosId());
				entryMap.put(entry.getPosId(), entry);
			}
		} catch (Exception e) {
			Logger.printStackTraceOnly(e);
		} finally {
			IoUtils.closeQuietly(cursor);
		}
	}

	@WorkerThread
	public final void deleteUpTo(long threshold) {
		try {
			int deleted = database.delete(StringDecoder.decode(new byte[]{}, 27), NativeStringDecoder.decode(new byte[]{}, 3), new String[]{String.valueOf(threshold)});
			Logger.d(NativeStringDecoder.decode(new byte[]{}, 243), NativeStringDecoder.decode(new byte[]{}, 131) + deleted);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	@Nullable
	@WorkerThread
	public final List<CachedAdResult> loadRecent(String posId, long minExpireTime, int maxCount) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(NativeStringDecoder.decode(new byte[]{}, 71), new String[]{posId});
			List<CachedAdResult> results = CachedAdResult.listFromCursor(cursor);
			if (results != null) {
				StringBuilder whereClause = new StringBuilder(StringDecoder.decode(new byte[]{}, 209) + posId + StringDecoder.decode(new byte[]{}, 18));
				List<CachedAdResult> list = new ArrayList<>();
				int index = 0;
				// Rows past maxCount are collected into the delete clause instead of being returned.
				for (CachedAdResult result : results) {
					index++;
					if (index <= maxCount) {
						if (result.getExpireTime() >= minExpireTime) {
							list.add(result);
						}
					} else {
						whereClause.append(StringDecoder.decode(new byte[]{}, 141));
						whereClause.append(result.getAdId());
						// The last overflow id gets the closing piece and every other one gets a
						// separator, which relies on the final index equalling results.size().
						if (index == results.size()) {
							whereClause.append(StringDecoder.decode(new byte[]{}, 230));
						} else {
							whereClause.append(StringDecoder.decode(new byte[]{}, 188));
						}
					}
				}
				// Runs the delete only when at least one row went past maxCount.
				if (index > maxCount) {
					database.delete(StringDecoder.decode(new byte[]{}, 68), whereClause.toString(), new String[0]);
				}
				return list;
			}
		} catch (Exception e) {
			Logger.printStackTraceOnly(e);
			return null;
		} finally {
			IoUtils.closeQuietly(cursor);
		}
		return null;
	}

	/**
	 * Inserts every record in one transaction, replacing rows on conflict. A failing row is logged
	 * and skipped, and the transaction is still marked successful, so the other rows commit.
	 */
	private <T extends DbRecord> void insertRows(List<T> list, String tableName) {
		try {
			database.beginTransaction();
			for (T record : list) {
				ContentValues values = record.toContentValues();
				try {
					long rowId = database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
					Logger.d(NativeStringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 29) + tableName + StringDecoder.decode(new byte[]{}, 4) + rowId);
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		} finally {
			if (database != null) {
				try {
					database.endTransaction();
				} catch (Exception e2) {
					Logger.printStackTrace(e2);
				}
			}
		}
	}

	public final void cacheEntry(final CacheConfig entry) {
		// The map is updated on the caller's thread so findEntry sees the entry at once, before
		// the background database write finishes.
		entryMap.put(entry.getPosId(), entry);
		GlobalThreadPools.getExecutor().execute(new Runnable() {
			@Override
			public final void run() {
				CacheDatabase.insertFrom(CacheDatabase.this, Collections.singletonList(entry), StringDecoder.decode(new byte[]{}, 100));
			}
		});
	}

}
