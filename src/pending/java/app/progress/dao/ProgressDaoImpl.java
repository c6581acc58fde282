/*
 * Reads and writes ReadingProgress records through a Room database, turning rows into objects and
 * objects into bound statement parameters. observeProgress wraps a query in a LiveData whose
 * Callable runs the query and maps it. findLatest runs a query once on the calling thread. Both
 * keep only the first row of ten columns and give null when there is none. update pushes one
 * object through the stored update adapter inside a transaction. All of them share the one
 * database handed to the constructor.
 */
package app.progress.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.util.strings.StringDecoder;

import run.state.ReadingProgress;
import app.support.strings.codec.impl.TextDecoder;

import java.util.concurrent.Callable;

public final class ProgressDaoImpl implements ProgressDao {
    /**
     * Shared by every adapter, statement and query built here, so all reads and writes go to the
     * same database instance.
     */
    public final RoomDatabase database;

    /**
     * Used only by update(). Its bind fills eleven parameters, one more than the entity's ten
     * fields.
     */
    public final EntityDeletionOrUpdateAdapter<ReadingProgress> __updateAdapterOfReadingProgress;

    /**
     * Each helper is created against the same database. Only the update adapter is kept in a field
     * for later use.
     */
    public ProgressDaoImpl(RoomDatabase database) {
        this.database = database;
        new EntityInsertionAdapter<ReadingProgress>(database) {
            @Override
            public String createQuery() {
                return TextDecoder.decode(new byte[]{}, 245);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingProgress value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.bookId);
                statement.bindDouble(3, value.ratio);
                statement.bindDouble(4, value.percent);
                statement.bindLong(5, value.chapterId);
                statement.bindDouble(6, value.offset);
                if (value.cfi == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.cfi);
                }
                statement.bindLong(8, value.lastIndex);
                statement.bindLong(9, value.pageCount);
                if (value.title == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.title);
                }
            }
        };
        this.__updateAdapterOfReadingProgress = new EntityDeletionOrUpdateAdapter<ReadingProgress>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode(new byte[]{}, 248);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingProgress value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.bookId);
                statement.bindDouble(3, value.ratio);
                statement.bindDouble(4, value.percent);
                statement.bindLong(5, value.chapterId);
                statement.bindDouble(6, value.offset);
                if (value.cfi == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.cfi);
                }
                statement.bindLong(8, value.lastIndex);
                statement.bindLong(9, value.pageCount);
                if (value.title == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.title);
                }
                statement.bindLong(11, value.id);
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode(new byte[]{}, 111);
                String _query = TextDecoder.decode(new byte[]{}, 18);
                return _query;
            }
        };
    }

    @Override
    public LiveData<ReadingProgress> observeProgress() {
        StringDecoder.decode(new byte[]{}, 193);
        final String _sql = StringDecoder.decode(new byte[]{}, 79);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<ReadingProgress>() {
            @Override
            public ReadingProgress call() throws Exception {
                // Each run opens a fresh cursor, and the finally block closes it even when a
                // column lookup throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name on every run. getColumnIndexOrThrow
                    // throws IllegalArgumentException if the result has no such column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 81));
                    final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 229));
                    final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 83));
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 98));
                    final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 113));
                    final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 31));
                    final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 193));
                    final int _cursorIndexOfLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 40));
                    final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 170));
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 69));
                    final ReadingProgress _result;
                    // Only the first row is mapped, and any later rows are ignored. An empty
                    // result makes _result null, so the LiveData value can be null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpBookId;
                        // Each column is read with the type the ReadingProgress constructor takes.
                        // Values stored through bindDouble come back through getFloat. For
                        // example, 0.1f bound as the double 0.10000000149 reads back as 0.1f.
                        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        final float _tmpRatio;
                        _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
                        final float _tmpPercent;
                        _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
                        final long _tmpChapterId;
                        _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
                        final float _tmpOffset;
                        _tmpOffset = _cursor.getFloat(_cursorIndexOfOffset);
                        final String _tmpCfi;
                        // The isNull check comes first, so a stored NULL maps back to a null field
                        // and not to a string.
                        if (_cursor.isNull(_cursorIndexOfCfi)) {
                            _tmpCfi = null;
                        } else {
                            _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                        }
                        final int _tmpLastIndex;
                        _tmpLastIndex = _cursor.getInt(_cursorIndexOfLastIndex);
                        final int _tmpPageCount;
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // The argument order matches the bind order of the adapters, so a row
                        // written and then read rebuilds the same field values.
                        _result = new ReadingProgress(_tmpId,_tmpBookId,_tmpRatio,_tmpPercent,_tmpChapterId,_tmpOffset,_tmpCfi,_tmpLastIndex,_tmpPageCount,_tmpTitle);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int update(ReadingProgress progress) {
        // Room throws here if the calling thread is inside a suspending transaction, where this
        // blocking call is not allowed.
        database.assertNotSuspendingTransaction();
        int _total = 0;
        // A transaction keeps the write atomic. If handle throws, setTransactionSuccessful is
        // skipped, and endTransaction then rolls the write back.
        database.beginTransaction();
        try {
            _total += __updateAdapterOfReadingProgress.handle(progress);
            // Must come before endTransaction in the finally block, or the change is rolled back
            // instead of committed.
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ReadingProgress findLatest() {
        TextDecoder.decode(new byte[]{}, 169);
        final String _sql = StringDecoder.decode(new byte[]{}, 72);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same suspending-transaction check as update, made before the query runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 146));
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 21));
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 251));
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 133));
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 135));
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 26));
            final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 157));
            final int _cursorIndexOfLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 157));
            final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 137));
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 245));
            final ReadingProgress _result;
            // The mapping is the same as in observeProgress: only the first row is used, NULL text
            // columns stay null, and an empty result returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final float _tmpRatio;
                _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
                final float _tmpPercent;
                _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
                final long _tmpChapterId;
                _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
                final float _tmpOffset;
                _tmpOffset = _cursor.getFloat(_cursorIndexOfOffset);
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                }
                final int _tmpLastIndex;
                _tmpLastIndex = _cursor.getInt(_cursorIndexOfLastIndex);
                final int _tmpPageCount;
                _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result = new ReadingProgress(_tmpId,_tmpBookId,_tmpRatio,_tmpPercent,_tmpChapterId,_tmpOffset,_tmpCfi,_tmpLastIndex,_tmpPageCount,_tmpTitle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs after the cursor is closed, so the query goes back to the pool even when
            // mapping throws.
            _statement.release();
        }
    }
}
