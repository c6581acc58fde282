/*
 * Supplies the Room database behind BmiDatabase. It builds the SQLite open helper, creates, drops
 * and validates its tables, tracks two tables for invalidation, clears them, and hands out one
 * shared BmiDao. createOpenHelper wraps a RoomOpenHelper.Delegate whose hooks Room calls during
 * open, creation and migration. onOpen stores the database in mDatabase and starts the
 * invalidation tracker before callbacks run. All SQL and all table and column names come from
 * StringDecoder or NativeStringDecoder calls at the point of use.
 */
package com.garbevio.kvstore;

import app.databinding.dao.BmiDao;
import app.databinding.dao.BmiDaoImpl;
import app.crypt.strings.decode.internal.StringDecoder;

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

@SuppressWarnings("unchecked")
public final class BmiDatabase_Impl extends BmiDatabase {
  /**
   * Cached DAO; volatile so that a thread reading it outside the lock in getBmiDao sees a fully
   * constructed BmiDaoImpl, not a partly initialised one.
   */
  private volatile BmiDao _bmiDao;

  /**
   * Wraps the delegate below in a RoomOpenHelper callback and attaches it to a
   * SupportSQLiteOpenHelper configuration with the context and database name. The factory from
   * Room's configuration then creates the helper that is returned.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the two strings passed after the delegate are the
    // identity hashes RoomOpenHelper checks against the opened database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only on a brand-new database; the four statements execute in order, so any statement
      // that relies on an earlier one must stay after it.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 216));
        _db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 245));
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 216));
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 243));
      }

      // Used for destructive migration: two statements run, then each registered callback is told,
      // in list order; the null check covers a database built with no callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 168));
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards creation to the callbacks; the tables themselves were already made in
      // createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker starts and before callbacks run, so both already reach the
        // open database through mDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration changes the schema; onPostMigrate below
        // adds nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read,
      // and returns an invalid result on the first mismatch. The message joins a label, the
      // expected info, a second label and the found info. The second table is checked only if the
      // first matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 10 matches the ten columns put below. Each Column gets a name, a type, notNull
        // true, and a primary-key position: 1 for the first column, 0 for the rest, so the key is
        // a single column.
        final HashMap<String, TableInfo.Column> _columnsbmi_table = new HashMap<String, TableInfo.Column>(10);
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 29), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 230), StringDecoder.decodeAndDecrypt(new byte[]{}, 101), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 24), StringDecoder.decodeAndDecrypt(new byte[]{}, 201), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 108), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 8), NativeStringDecoder.decodeString(new byte[]{}, 32), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 51), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), StringDecoder.decodeAndDecrypt(new byte[]{}, 195), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 59), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 163), NativeStringDecoder.decodeString(new byte[]{}, 35), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 198), StringDecoder.decodeAndDecrypt(new byte[]{}, 10), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 192), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 78), StringDecoder.decodeAndDecrypt(new byte[]{}, 237), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 99), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 1), NativeStringDecoder.decodeString(new byte[]{}, 248), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 109), StringDecoder.decodeAndDecrypt(new byte[]{}, 91), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi_table.put(NativeStringDecoder.decodeString(new byte[]{}, 213), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 49), StringDecoder.decodeAndDecrypt(new byte[]{}, 216), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysbmi_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesbmi_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infobmi_table = new TableInfo(StringDecoder.decodeAndDecrypt(new byte[]{}, 251), _columnsbmi_table, _foreignKeysbmi_table, _indicesbmi_table);
        final TableInfo _existingbmi_table = TableInfo.read(_db, StringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        // A column that differs in type affinity, nullability or key position, or that is missing
        // or extra, makes this comparison fail.
        if (!_infobmi_table.equals(_existingbmi_table)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decodeAndDecrypt(new byte[]{}, 53) + _infobmi_table + NativeStringDecoder.decodeString(new byte[]{}, 250) + _existingbmi_table);
        }
        // Same check for the second table: seven columns, the first one the sole primary key, and
        // all not null.
        final HashMap<String, TableInfo.Column> _columnsbmi = new HashMap<String, TableInfo.Column>(7);
        _columnsbmi.put(NativeStringDecoder.decodeString(new byte[]{}, 161), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 147), StringDecoder.decodeAndDecrypt(new byte[]{}, 87), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(NativeStringDecoder.decodeString(new byte[]{}, 236), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), NativeStringDecoder.decodeString(new byte[]{}, 173), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(NativeStringDecoder.decodeString(new byte[]{}, 8), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 225), NativeStringDecoder.decodeString(new byte[]{}, 80), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(NativeStringDecoder.decodeString(new byte[]{}, 77), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 119), NativeStringDecoder.decodeString(new byte[]{}, 110), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 143), StringDecoder.decodeAndDecrypt(new byte[]{}, 118), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 5), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 83), StringDecoder.decodeAndDecrypt(new byte[]{}, 68), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsbmi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 240), StringDecoder.decodeAndDecrypt(new byte[]{}, 202), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysbmi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesbmi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infobmi = new TableInfo(StringDecoder.decodeAndDecrypt(new byte[]{}, 14), _columnsbmi, _foreignKeysbmi, _indicesbmi);
        final TableInfo _existingbmi = TableInfo.read(_db, NativeStringDecoder.decodeString(new byte[]{}, 133));
        if (!_infobmi.equals(_existingbmi)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decodeAndDecrypt(new byte[]{}, 182) + _infobmi + StringDecoder.decodeAndDecrypt(new byte[]{}, 193) + _existingbmi);
        }
        // Both tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, NativeStringDecoder.decodeString(new byte[]{}, 73), NativeStringDecoder.decodeString(new byte[]{}, 167));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No shadow tables and no views are mapped; the two trailing names are the tables whose changes
   * the tracker reports to observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, NativeStringDecoder.decodeString(new byte[]{}, 68), NativeStringDecoder.decodeString(new byte[]{}, 59));
  }

  /**
   * Empties the tables inside one transaction; assertNotMainThread throws on the main thread
   * unless main-thread queries were allowed.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both statements share one transaction, and setTransactionSuccessful is reached only if
      // both succeed, so endTransaction either commits both or rolls both back.
      super.beginTransaction();
      _db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 223));
      _db.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 58));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      super.endTransaction();
      // The cursor is closed at once; only the effect of running the query matters.
      _db.query(StringDecoder.decodeAndDecrypt(new byte[]{}, 145)).close();
      // Skipped while a caller's outer transaction is still open, since this statement runs only
      // outside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
      }
      throw e;
    }
    // Commits, because the success mark was set above.
    super.endTransaction();
    _db.query(StringDecoder.decodeAndDecrypt(new byte[]{}, 241)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
    }
  }

  /**
   * Returns an empty list whatever specs are passed, so Room has no auto-migrations to apply.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * No auto-migration specs are required; each call returns a new, empty, mutable set.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Tells Room which type converters BmiDao needs, as listed by BmiDaoImpl.getRequiredConverters;
   * BmiDao is the only entry.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BmiDao.class, BmiDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common case, and the second null
   * check inside the lock stops two threads that both saw null from building two DAOs, so all
   * callers share one instance.
   */
  @Override
  public BmiDao getBmiDao() {
    if (_bmiDao != null) {
      return _bmiDao;
    } else {
      synchronized(this) {
        if(_bmiDao == null) {
          _bmiDao = new BmiDaoImpl(this);
        }
        return _bmiDao;
      }
    }
  }
}
