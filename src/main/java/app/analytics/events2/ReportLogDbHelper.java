/*
 * Wraps the platform SQLite open helper so that a brand-new database receives one SQL statement
 * produced by the Java-side string codec. The version number given to a constructor decides when
 * onUpgrade runs, and that method makes no change.
 */
package app.analytics.events2;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.crypt.strings.codec.impl.StringDecoder;

public class ReportLogDbHelper extends SQLiteOpenHelper {

    public ReportLogDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs inside the helper's creation transaction on the first open of a database without a
        // stored version; if execSQL throws, the version stays unset and the next open calls
        // onCreate again.
        db.execSQL(StringDecoder.decodeAndDecrypt(new byte[0], 192));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public ReportLogDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public ReportLogDbHelper(@Nullable Context context, @Nullable String name, int i, @NonNull SQLiteDatabase.OpenParams openParams) {
        super(context, name, i, openParams);
    }
}
