/*
 * Opens or creates a SQLite database through the platform helper and, on first creation, runs one
 * SQL statement taken from the native string decoder. Three constructors pass their arguments
 * unchanged to the matching helper constructors.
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

import com.jni.strings.NativeStringDecoder;

public class ReportDbHelper extends SQLiteOpenHelper {

    public ReportDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper calls this only when the database has no stored version yet, on the first
        // getReadableDatabase or getWritableDatabase call; if the statement throws, the creation
        // is not committed and the next open calls onCreate again.
        db.execSQL(NativeStringDecoder.decodeString(new byte[0], 24));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public ReportDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public ReportDbHelper(@Nullable Context context, @Nullable String name, int i, @NonNull SQLiteDatabase.OpenParams openParams) {
        super(context, name, i, openParams);
    }
}
