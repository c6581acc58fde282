package app.worklog.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkLogDaoImpl implements WorkLogDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WorkLogEntity> insertionAdapter;

  public WorkLogDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WorkLogEntity>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 36);
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WorkLogEntity entity) {
        statement.bindLong(1, entity.getWid());
        if (entity.getStartTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEndTime());
        }
      }
    };
  }

  @Override
  public void insert(final WorkLogEntity workLog) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(workLog);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<WorkLogEntity> getRecentWorkLogs(final int limit) {
    NativeStringDecoder.decodeString(new byte[]{}, 201);
    final String _sql = StringDecoder.decodeAndDecrypt(new byte[]{}, 156);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 217));
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 36));
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 160));
      final List<WorkLogEntity> _result = new ArrayList<WorkLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkLogEntity _item;
        _item = new WorkLogEntity();
        final int _tmpWid;
        _tmpWid = _cursor.getInt(_cursorIndexOfWid);
        _item.setWid(_tmpWid);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _item.setEndTime(_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkLogEntity getLatestWorkLog() {
    NativeStringDecoder.decodeString(new byte[]{}, 119);
    final String _sql = NativeStringDecoder.decodeString(new byte[]{}, 132);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 252));
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 7));
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
      final WorkLogEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new WorkLogEntity();
        final int _tmpWid;
        _tmpWid = _cursor.getInt(_cursorIndexOfWid);
        _result.setWid(_tmpWid);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _result.setEndTime(_tmpEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
