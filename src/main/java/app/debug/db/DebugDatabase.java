package app.debug.db;

import android.content.Context;
import android.util.Log;

/** The debug view of the app's databases: writes each database's file to the log. */
public final class DebugDatabase {
    private DebugDatabase() {
    }

    public static void openDB(Context context) {
        for (String name : context.databaseList()) {
            Log.d("DebugDatabase", context.getDatabasePath(name).getPath());
        }
    }
}
