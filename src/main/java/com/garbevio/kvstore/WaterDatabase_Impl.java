/*
 * Implements WaterDatabase on Room by building an SQLite open helper whose delegate runs schema
 * statements on create and drop, wires up invalidation tracking on open, and checks the stored
 * table shape against the expected one. RoomOpenHelper drives the delegate and compares the
 * version and the two hash strings passed with it against what the file records, to choose between
 * creating, migrating or validating. clearAllTables empties data inside a transaction, and getDao
 * lazily creates one WaterDao per database object.
 */
package com.garbevio.kvstore;

import app.crypt.strings.codec.text.StringDecoder;
import app.data.dao.WaterDao;
import app.data.dao.WaterDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jni.strings.NativeStringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public final class WaterDatabase_Impl extends WaterDatabase {
  /**
   * Volatile so that an instance published inside the synchronized block in getDao is visible to
   * threads that read it without locking.
   */
  private volatile WaterDao _waterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1; the two strings passed after it are the
    // identity hash and the legacy hash that RoomOpenHelper checks against the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this only when the database file is first created; the three
        // statements run in this order.
        db.execSQL(StringDecoder.decode(new byte[]{}, 42));
        db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 12));
        db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 44));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs during destructive migration; after the statement, every registered callback gets
        // onDestructiveMigration with the same database.
        db.execSQL(StringDecoder.decode(new byte[]{}, 13));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Forwards creation to the registered callbacks, if any were configured.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored and invalidation tracking is installed before user onOpen
        // callbacks run, so those callbacks see a fully set-up instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape: four non-null columns, the first put as primary-key position 1 and the
        // rest not in the key, with no defaults, foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsKeyValueEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsKeyValueEntity.put(NativeStringDecoder.decodeString(new byte[]{}, 178), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 69), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueEntity.put(NativeStringDecoder.decodeString(new byte[]{}, 181), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 95), NativeStringDecoder.decodeString(new byte[]{}, 195), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueEntity.put(NativeStringDecoder.decodeString(new byte[]{}, 113), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 253), NativeStringDecoder.decodeString(new byte[]{}, 248), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueEntity.put(NativeStringDecoder.decodeString(new byte[]{}, 24), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 61), NativeStringDecoder.decodeString(new byte[]{}, 104), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValueEntity = new TableInfo(NativeStringDecoder.decodeString(new byte[]{}, 122), _columnsKeyValueEntity, _foreignKeysKeyValueEntity, _indicesKeyValueEntity);
        // Reads the actual table from the file; equals compares columns, foreign keys and indices,
        // so any difference fails validation.
        final TableInfo _existingKeyValueEntity = TableInfo.read(db, StringDecoder.decode(new byte[]{}, 176));
        if (! _infoKeyValueEntity.equals(_existingKeyValueEntity)) {
          // A false result carries a message joining the expected and found descriptions, and
          // RoomOpenHelper raises it as an error.
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{}, 25) + _infoKeyValueEntity
              + StringDecoder.decode(new byte[]{}, 241) + _existingKeyValueEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(new byte[]{}, 107)
    , NativeStringDecoder.decodeString(new byte[]{}, 143));
    // Uses the configuration's context and file name with the callback above; the factory from the
    // configuration picks the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, NativeStringDecoder.decodeString(new byte[]{}, 162));
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // On failure, the transaction ends unsuccessfully, a query is run and its cursor closed, and
      // the follow-up statement runs only when no outer transaction is still open, before the
      // error is rethrown.
      super.beginTransaction();
      _db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 201));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      super.endTransaction();
      _db.query(NativeStringDecoder.decodeString(new byte[]{}, 190)).close();
      if (!_db.inTransaction()) {
        _db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 194));
      }
      throw e;
    }
    // The success path repeats the same closing steps once the transaction has committed.
    super.endTransaction();
    _db.query(StringDecoder.decode(new byte[]{}, 20)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decode(new byte[]{}, 124));
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter classes for WaterDao are whatever WaterDaoImpl reports.
    _typeConvertersMap.put(WaterDao.class, WaterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WaterDao getDao() {
    // Fast path without locking once the DAO exists; the re-check inside synchronized makes
    // concurrent first calls create only one instance.
    if (_waterDao != null) {
      return _waterDao;
    } else {
      synchronized(this) {
        if(_waterDao == null) {
          _waterDao = new WaterDaoImpl(this);
        }
        return _waterDao;
      }
    }
  }
}
