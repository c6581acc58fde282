/*
 * Room migration from schema version 1 to 2 that runs a single SQL statement obtained from the
 * native decoder.
 */
package app.cache.store2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.jni.strings.NativeStringDecoder

class KeyValueMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(NativeStringDecoder.decodeString(byteArrayOf(), 138))
    }
}
