/*
 * Implements PunchDao on a shared RoomDatabase. The constructor builds one insertion adapter and
 * one deletion adapter, whose bind methods map PunchRecord fields to statement positions.
 * insertPunch and deletePunch run these adapters inside a transaction that commits only if the
 * adapter call returns. Both reads run a pooled RoomSQLiteQuery, resolve column indices, and turn
 * each cursor row back into a PunchRecord, with booleans kept as 0/1 integers. observeAllPunches
 * puts the same row mapping in a Callable that LiveData reruns, so its statement outlives a single
 * query.
 */
package app.punch.dao;

import app.data.entity.PunchRecord;
import app.util.crypt.strings.decoder.StringDecoder;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PunchDaoImpl implements PunchDao {
  /**
   * Every method runs its work against this handle, and the LiveData callable reaches it through
   * getDatabase.
   */
  public final RoomDatabase __db;

  /**
   * Reused for every insert and binds six positions per record.
   */
  public final EntityInsertionAdapter<PunchRecord> __insertionAdapterOfPunchRecord;

  /**
   * Reused for every delete and binds only the record id.
   */
  public final EntityDeletionOrUpdateAdapter<PunchRecord> __deletionAdapterOfPunchRecord;

  public PunchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPunchRecord = new EntityInsertionAdapter<PunchRecord>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 217);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PunchRecord entity) {
        // name is the only nullable field, so it needs bindNull instead of bindString.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        statement.bindLong(2, entity.getTimestamp());
        // Booleans are stored as integers: a punched but unsynced record binds 1 at position 3 and
        // 0 at position 4.
        final int _tmp = entity.isPunched() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getRecordId());
      }
    };
    this.__deletionAdapterOfPunchRecord = new EntityDeletionOrUpdateAdapter<PunchRecord>(__db) {
      @Override
      public String createQuery() {
        return NativeStringDecoder.decodeString(new byte[]{}, 221);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PunchRecord entity) {
        // Rows are matched by record id alone, so the record's other fields do not affect which
        // row is removed.
        statement.bindLong(1, entity.getRecordId());
      }
    };
  }

  /**
   * No type converters are needed, since each field is a String, long, int or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static accessor that lets the anonymous Callable in observeAllPunches reach the outer
   * instance's database.
   */
  public static RoomDatabase getDatabase(PunchDaoImpl punchDaoImpl) {
    return punchDaoImpl.__db;
  }

  @Override
  public long insertPunch(final PunchRecord punch) {
    // Throws if a suspending transaction is active, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPunchRecord.insertAndReturnId(punch);
      // Marking success before endTransaction is what commits the insert; if insertAndReturnId
      // throws, this step is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePunch(final PunchRecord punch) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle gives the number of rows removed, so a record whose id is not in the table yields 0
      // and raises no error.
      _total +=__deletionAdapterOfPunchRecord.handle(punch);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PunchRecord> getAllPunches() {
    StringDecoder.decodeAndDecrypt(new byte[]{}, 216);
    // Acquired with zero bind arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory; it stays open until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once, before the loop; if any named column is missing,
      // getColumnIndexOrThrow throws and no list is returned.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 248));
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
      final int _cursorIndexOfIsPunched = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 181));
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 106));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 232));
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 51));
      // Sized from the row count, so an empty table yields an empty list and never null.
      final List<PunchRecord> _result = new ArrayList<PunchRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PunchRecord _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final boolean _tmpIsPunched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunched);
        // Any nonzero value reads as true, so a stored 2 becomes true, and the 1 or 0 written by
        // the insertion adapter round-trips.
        _tmpIsPunched = _tmp != 0;
        final boolean _tmpIsSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp_1 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item = new PunchRecord(_tmpName,_tmpTimestamp,_tmpIsPunched,_tmpIsSynced,_tmpStatus,_tmpRecordId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PunchRecord>> observeAllPunches() {
    NativeStringDecoder.decodeString(new byte[]{}, 94);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decodeAndDecrypt(new byte[]{}, 251), 0);
    // The LiveData reruns this callable when invalidated and publishes each new list; false means
    // each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<List<PunchRecord>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PunchRecord> call() throws Exception {
        // Each run opens a fresh cursor on the same acquired statement.
        final Cursor _cursor = DBUtil.query(PunchDaoImpl.getDatabase(PunchDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 23));
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 110));
          final int _cursorIndexOfIsPunched = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 175));
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 120));
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 95));
          final List<PunchRecord> _result = new ArrayList<PunchRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PunchRecord _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpIsPunched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPunched);
            _tmpIsPunched = _tmp != 0;
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item = new PunchRecord(_tmpName,_tmpTimestamp,_tmpIsPunched,_tmpIsSynced,_tmpStatus,_tmpRecordId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement would break the next rerun.
          _cursor.close();
        }
      }
    });
  }
}
