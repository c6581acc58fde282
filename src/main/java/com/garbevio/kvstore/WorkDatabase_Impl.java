/*
 * Implements a Room database with one table, WorkLogEntity, whose rows have an auto-increment
 * integer id and two nullable text times. createOpenHelper gives Room a schema version 1 delegate
 * that creates or drops the table and validates it on open. The open callback keeps the database
 * and starts invalidation tracking, and workDao builds its DAO once, on the first call.
 */
package com.garbevio.kvstore;

import app.worklog.dao.WorkLogDao;
import app.worklog.dao.WorkLogDaoImpl;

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
public final class WorkDatabase_Impl extends WorkDatabase {
  /**
   * Being volatile lets workDao read the field without the lock and still see a finished DAO.
   */
  private volatile WorkLogDao _workLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the two identity strings below are what Room checks against the stored
    // database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite fills wid when an insert leaves it out, and AUTOINCREMENT keeps ids of deleted
        // rows from being reused; both time columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkLogEntity` (`wid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` TEXT, `endTime` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WorkLogEntity`");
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
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
        // wid is not-null at primary key position 1, and the times are nullable with no default,
        // matching createAllTables; any drift fails validation.
        _columns.put("wid", new TableInfo.Column("wid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("WorkLogEntity", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "WorkLogEntity");
        if (!_info.equals(_existing)) {
          // The message carries both the expected and the found schema, so the mismatch can be
          // read from it.
          return new RoomOpenHelper.ValidationResult(false, "WorkLogEntity(WorkLogEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "WorkLogEntity-1", "WorkLogEntity-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only WorkLogEntity is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "WorkLogEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. The delete commits only after setTransactionSuccessful,
    // and endTransaction in finally runs even when the delete fails.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WorkLogEntity`");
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
    _typeConvertersMap.put(WorkLogDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  @Override
  public WorkLogDao workDao() {
    // The fast path skips the lock once the DAO exists, and the check repeated inside the lock
    // keeps a second thread from building another one.
    if (_workLogDao != null) {
      return _workLogDao;
    }
    synchronized (this) {
      if (_workLogDao == null) {
        _workLogDao = new WorkLogDaoImpl(this);
      }
      return _workLogDao;
    }
  }
}
