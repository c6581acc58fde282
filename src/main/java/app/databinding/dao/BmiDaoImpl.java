/*
 * Implements BmiDao against a RoomDatabase by binding BmiEntity fields to SQLite statements and
 * mapping cursor rows back into BmiEntity objects. The constructor builds the statement adapters
 * once. updateBmi runs the update adapter inside a transaction. getBmi and getBmiLiveData share
 * the same cursor-to-entity mapping: the first runs it once on the calling thread, the second
 * inside LiveData built by the database's invalidation tracker. Query text and column names come
 * from decoder calls at run time, not from literals.
 */
package app.databinding.dao;

import app.bmi.data.BmiEntity;
import app.crypt.strings.codec.runtime.StringDecoder;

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

import com.jni.strings.NativeStringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BmiDaoImpl implements BmiDao {
	/**
	 * Database that every query and transaction here runs against; getDatabase also hands it out.
	 */
	public final RoomDatabase __db;
	/**
	 * Used by updateBmi. Its binder fills eleven positions: the ten entity columns, then the id
	 * again for the row match.
	 */
	public final EntityDeletionOrUpdateAdapter<BmiEntity> __updateAdapterOfBmiEntity;
	public BmiDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		new EntityInsertionAdapter<BmiEntity>(__db) {
			@Override
			public String createQuery() {
				return NativeStringDecoder.decodeString(new byte[]{}, 33);
			}

			// Binds the ten entity columns to positions 1 to 10, so this order must match the
			// column order in the statement text from createQuery.
			@Override
			public void bind(SupportSQLiteStatement stmt, BmiEntity value) {
				stmt.bindLong(1, value.get_id());
				stmt.bindLong(2, value.getSex());
				stmt.bindDouble(3, value.getHeight());
				stmt.bindDouble(4, value.getWeight());
				stmt.bindLong(5, value.getBorn());
				stmt.bindDouble(6, value.getBmi());
				// The two text fields are the only ones checked for null, so a missing value is
				// stored as SQL NULL rather than passed to bindString.
				if (value.getBodyType() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getBodyType());
				}
				stmt.bindLong(8, value.getHotValue());
				stmt.bindLong(9, value.getRunValue());
				if (value.getName() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getName());
				}
			}
		};
		this.__updateAdapterOfBmiEntity = new EntityDeletionOrUpdateAdapter<BmiEntity>(__db) {
			@Override
			public String createQuery() {
				return StringDecoder.decodeAndDecrypt(new byte[]{}, 28);
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, BmiEntity value) {
				// Positions 1 to 10 mirror the insertion binder, so the SET list of the update
				// text must use the same column order.
				stmt.bindLong(1, value.get_id());
				stmt.bindLong(2, value.getSex());
				stmt.bindDouble(3, value.getHeight());
				stmt.bindDouble(4, value.getWeight());
				stmt.bindLong(5, value.getBorn());
				stmt.bindDouble(6, value.getBmi());
				if (value.getBodyType() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getBodyType());
				}
				stmt.bindLong(8, value.getHotValue());
				stmt.bindLong(9, value.getRunValue());
				if (value.getName() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getName());
				}
				// WHERE clause key
				stmt.bindLong(11, value.get_id());
			}
		};
		new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				NativeStringDecoder.decodeString(new byte[]{}, 4);
				return NativeStringDecoder.decodeString(new byte[]{}, 167);
			}
		};
	}

	/**
	 * Static accessor for the DAO's database, for callers that hold only the DAO.
	 */
	public static RoomDatabase getDatabase(BmiDaoImpl dao) {
		return dao.__db;
	}

	@Override
	public int updateBmi(BmiEntity bmi) {
		// Throws if this blocking call is made inside a coroutine-driven Room transaction; the
		// check runs before any transaction is opened.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		int _total;
		try {
			// handle returns the number of rows changed. For example, an entity whose id matches
			// no row returns 0 and writes nothing.
			_total = __updateAdapterOfBmiEntity.handle(bmi);
			// Without this mark, endTransaction rolls back. If handle throws, the finally block
			// still ends the transaction and the change is discarded.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
		return _total;
	}

	@Override
	public BmiEntity getBmi() {
		NativeStringDecoder.decodeString(new byte[]{}, 241);
		// acquire takes the query text and its bind-argument count, which is 0 because the query
		// has no placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(NativeStringDecoder.decodeString(new byte[]{}, 80), 0);
		__db.assertNotSuspendingTransaction();
		// false asks for the cursor as returned, without copying it into memory first; null means
		// the query has no cancellation signal.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indices are resolved by name once, before any row is read;
			// getColumnIndexOrThrow throws if a named column is absent from the result.
			final int _cursorIndexOfBmiId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 51));
			final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
			final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 51));
			final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 19));
			final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 97));
			final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
			final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 165));
			final int _cursorIndexOfHotValue = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 202));
			final int _cursorIndexOfRunValue = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 45));
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
			final BmiEntity _result;
			// Only the first row is read. An empty table yields null, and any further rows are
			// ignored.
			if(_cursor.moveToFirst()) {
				final long _tmpBmiId;
				_tmpBmiId = _cursor.getLong(_cursorIndexOfBmiId);
				final int _tmpSex;
				_tmpSex = _cursor.getInt(_cursorIndexOfSex);
				final float _tmpHeight;
				_tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
				final float _tmpWeight;
				_tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
				final long _tmpBorn;
				_tmpBorn = _cursor.getLong(_cursorIndexOfBorn);
				final float _tmpBmi;
				_tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
				final String _tmpBodyType;
				// SQL NULL in a text column becomes a Java null instead of being read through
				// getString.
				if (_cursor.isNull(_cursorIndexOfBodyType)) {
					_tmpBodyType = null;
				} else {
					_tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
				}
				final int _tmpHotValue;
				_tmpHotValue = _cursor.getInt(_cursorIndexOfHotValue);
				final int _tmpRunValue;
				_tmpRunValue = _cursor.getInt(_cursorIndexOfRunValue);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				// Argument order must follow the BmiEntity constructor: id, sex, height, weight,
				// born, bmi, bodyType, hotValue, runValue, name.
				_result = new BmiEntity(_tmpBmiId,_tmpSex,_tmpHeight,_tmpWeight,_tmpBorn,_tmpBmi,_tmpBodyType,_tmpHotValue,_tmpRunValue,_tmpName);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs even when mapping throws. release returns the statement to Room's pool, so it
			// must not be touched afterwards.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public LiveData<BmiEntity> getBmiLiveData() {
		StringDecoder.decodeAndDecrypt(new byte[]{}, 244);
		// The statement is acquired once here and reused by every run of the callable below, so it
		// is not released after each query.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(NativeStringDecoder.decodeString(new byte[]{}, 194), 0);
		// createLiveData takes the tables to watch, an in-transaction flag (false here), and the
		// callable that computes each new value while the LiveData is active.
		return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<BmiEntity>() {
			@Override
			public void finalize() {
				_statement.release();
			}

			@Override
			public BmiEntity call() throws Exception {
				// Same mapping as getBmi, but the finally block closes only the cursor; the
				// statement stays held for later runs.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfBmiId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
					final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 154));
					final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 196));
					final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 76));
					final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 39));
					final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 191));
					final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
					final int _cursorIndexOfHotValue = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
					final int _cursorIndexOfRunValue = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 89));
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 206));
					final BmiEntity _result;
					if(_cursor.moveToFirst()) {
						final long _tmpBmiId;
						_tmpBmiId = _cursor.getLong(_cursorIndexOfBmiId);
						final int _tmpSex;
						_tmpSex = _cursor.getInt(_cursorIndexOfSex);
						final float _tmpHeight;
						_tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
						final float _tmpWeight;
						_tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
						final long _tmpBorn;
						_tmpBorn = _cursor.getLong(_cursorIndexOfBorn);
						final float _tmpBmi;
						_tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
						final String _tmpBodyType;
						if (_cursor.isNull(_cursorIndexOfBodyType)) {
							_tmpBodyType = null;
						} else {
							_tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
						}
						final int _tmpHotValue;
						_tmpHotValue = _cursor.getInt(_cursorIndexOfHotValue);
						final int _tmpRunValue;
						_tmpRunValue = _cursor.getInt(_cursorIndexOfRunValue);
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						_result = new BmiEntity(_tmpBmiId,_tmpSex,_tmpHeight,_tmpWeight,_tmpBorn,_tmpBmi,_tmpBodyType,_tmpHotValue,_tmpRunValue,_tmpName);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Room needs no type converters for this DAO, so the list is empty.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
