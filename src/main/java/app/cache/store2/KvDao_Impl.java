/*
 * Implements the key-value DAO over the Room table `kvlite`. Inserts, updates and deletes each run
 * a prepared statement from one of three adapters inside a transaction. The two reads acquire a
 * query, walk a cursor, then close and release both. The insert and update adapters share
 * bindEntity, so the six columns are bound in one order; the update adapter adds the key again as
 * a seventh parameter for its WHERE clause. upsert and upsertAll run the superclass's logic inside
 * one transaction, so its steps commit or roll back together.
 */
package app.cache.store2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class KvDao_Impl extends KvDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<KeyValueEntity> __insertionAdapterOfKeyValueEntity;
  private final EntityDeletionOrUpdateAdapter<KeyValueEntity> __deletionAdapterOfKeyValueEntity;
  private final EntityDeletionOrUpdateAdapter<KeyValueEntity> __updateAdapterOfKeyValueEntity;

  public KvDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValueEntity = new EntityInsertionAdapter<KeyValueEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: on a constraint conflict, such as a repeated unique key, SQLite removes the
        // old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `kvlite` (`keys`,`text1`,`int1`,`int2`,`created_at`,`update_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfKeyValueEntity = new EntityDeletionOrUpdateAdapter<KeyValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `kvlite` WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntity value) {
        // Only the key is bound, so the row with this key is removed whatever the entity's other
        // fields hold.
        stmt.bindString(1, value.getKey());
      }
    };
    this.__updateAdapterOfKeyValueEntity = new EntityDeletionOrUpdateAdapter<KeyValueEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, for example setting a key that
        // another row already has.
        return "UPDATE OR ABORT `kvlite` SET `keys` = ?,`text1` = ?,`int1` = ?,`int2` = ?,`created_at` = ?,`update_at` = ? WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntity value) {
        bindEntity(stmt, value);
        // Parameter 7 is the WHERE key, the same value as parameter 1, so an update never moves a
        // row to a new key; an entity whose key is not stored changes nothing.
        stmt.bindString(7, value.getKey());
      }
    };
  }

  /**
   * Binds parameters 1 to 6 in the column order that both the INSERT and the UPDATE statements
   * list; a null text is bound as SQL NULL.
   */
  private static void bindEntity(SupportSQLiteStatement stmt, KeyValueEntity value) {
    stmt.bindString(1, value.getKey());
    if (value.getText() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getText());
    }
    stmt.bindLong(3, value.getFlag());
    stmt.bindLong(4, value.getCounter());
    stmt.bindLong(5, value.getCreatedAt());
    stmt.bindLong(6, value.getUpdatedAt());
  }

  @Override
  public void insert(KeyValueEntity e) {
    // Room rejects this blocking call while a suspending transaction is open, instead of mixing
    // the two.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValueEntity.insert(e);
      // Without this mark, endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<KeyValueEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row fails, none of the list is kept.
      __insertionAdapterOfKeyValueEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(KeyValueEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE touched, 0 when no row has the key.
      _total += __deletionAdapterOfKeyValueEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(KeyValueEntity e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped here, unlike in updateAll.
      __updateAdapterOfKeyValueEntity.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<KeyValueEntity> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the changed rows; for 3 entities
      // of which 2 keys are stored, the result is 2.
      _total += __updateAdapterOfKeyValueEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KeyValueEntity upsert(KeyValueEntity e) {
    __db.beginTransaction();
    try {
      // super.upsert runs inside this transaction, so its reads and writes commit together, or
      // roll back if it throws.
      KeyValueEntity _result = super.upsert(e);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KeyValueEntity> upsertAll(List<KeyValueEntity> list) {
    __db.beginTransaction();
    try {
      List<KeyValueEntity> _result = super.upsertAll(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KeyValueEntity findByKey(String key) {
    // acquire takes a pooled statement with one argument slot; it must be released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kvlite WHERE keys = ? LIMIT 1", 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name before the cursor moves, so a missing column throws
      // even when no row matches.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      // No row with this key gives null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new KeyValueEntity(_cursor.getString(_cursorIndexOfKey),
          _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
          _cursor.getInt(_cursorIndexOfFlag), _cursor.getLong(_cursorIndexOfCounter),
          _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM kvlite", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 fallback covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
