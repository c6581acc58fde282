/*
 * Stores and reads water log records in tab_water through Room. Each insert runs in its own
 * transaction and returns the new row id. observeAll builds a LiveData that reruns its query
 * whenever tab_water is invalidated.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.water.entity.WaterRecord;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The water log's DAO, written like Room's generated ones. */
public final class WaterDaoImpl implements WaterDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<WaterRecord> __insertionAdapterOfWaterRecord;

  public WaterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaterRecord = new EntityInsertionAdapter<WaterRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a recordId of 0 into NULL, so a new record with id 0 gets its row id from
        // SQLite. A nonzero id that already exists makes OR ABORT fail the insert.
        return "INSERT OR ABORT INTO `tab_water` (`recordId`,`drink`,`time`,`day`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WaterRecord entity) {
        // Parameter indexes start at 1 and follow the column order in the insert statement.
        statement.bindLong(1, entity.getRecordId());
        statement.bindLong(2, entity.getDrinkAmount());
        statement.bindLong(3, entity.getTimeMillis());
        statement.bindString(4, entity.getDay());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertRecord(final WaterRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWaterRecord.insertAndReturnId(record);
      // Marking success before endTransaction commits the insert. If the insert throws,
      // endTransaction runs without the mark and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WaterRecord>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_water", 0);
    // The table list tells the invalidation tracker which table's changes rerun the callable;
    // false runs the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tab_water"}, false, new Callable<List<WaterRecord>>() {
      @Override
      public List<WaterRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so SELECT * works whatever the table's
          // column order is.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfDrink = CursorUtil.getColumnIndexOrThrow(_cursor, "drink");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final List<WaterRecord> _result = new ArrayList<WaterRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new WaterRecord(_cursor.getLong(_cursorIndexOfRecordId), _cursor.getInt(_cursorIndexOfDrink),
                _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDay)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every rerun, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }
}
