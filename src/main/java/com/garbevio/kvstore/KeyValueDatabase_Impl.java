/*
 * Implements a Room database with one table, kvlite, whose rows are keyed by text and hold one
 * text field, two integer fields and two timestamps. createOpenHelper gives Room a schema version
 * 2 delegate that creates or drops the table and checks the columns on disk against the expected
 * ones. On open it keeps the database and starts invalidation tracking. kvDao builds its DAO
 * lazily, once per database instance.
 */
package com.garbevio.kvstore;

import app.cache.store2.KvDao;
import app.cache.store2.KvDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class KeyValueDatabase_Impl extends KeyValueDatabase {
  /**
   * The field is volatile so that the unlocked read in kvDao sees a DAO that another thread has
   * fully built.
   */
  private volatile KvDao _kvDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares version 2 and the two identity strings passed below with the stored database
    // to decide whether it matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // keys is the primary key, so a second row with the same key conflicts. text1 is the only
        // nullable column, and the integer columns default to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kvlite` (`keys` TEXT NOT NULL, `text1` TEXT DEFAULT '', `int1` INTEGER NOT NULL DEFAULT 0, `int2` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL DEFAULT 0, `update_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`keys`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `kvlite`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // Each column is given by name, type, not-null flag, primary key position (1 for keys, 0
        // otherwise) and default, and must match what createAllTables makes.
        _columns.put("keys", new TableInfo.Column("keys", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("text1", new TableInfo.Column("text1", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("int1", new TableInfo.Column("int1", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("int2", new TableInfo.Column("int2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("kvlite", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "kvlite");
        // Any difference, such as a missing column or a changed default, fails validation with
        // both descriptions in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "kvlite(KeyValueEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "kvlite-2", "kvlite-2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The tracker watches kvlite alone, with no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "kvlite");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The delete commits only once it is marked successful, and
    // endTransaction in finally closes the transaction even if the delete throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kvlite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KvDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  @Override
  public KvDao kvDao() {
    // Once set, the DAO is returned without locking; the second null check inside the lock stops
    // two threads from each building one.
    if (_kvDao != null) {
      return _kvDao;
    }
    synchronized (this) {
      if (_kvDao == null) {
        _kvDao = new KvDao_Impl(this);
      }
      return _kvDao;
    }
  }
}
