/*
 * Lazily creates and caches a single Room database for PunchRecord rows, accessed via PunchDao,
 * with main-thread queries allowed. The first getInstance call builds it under the companion's
 * lock. Every later call returns that same object. No prefilled data is used.
 */
package com.garbevio.kvstore

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core2.getApplication
import app.crypt.strings.StringDecoder
import app.data.entity.PunchRecord
import app.punch.dao.PunchDao
import com.jni.strings.NativeStringDecoder

@Database(entities = [PunchRecord::class], version = 1, exportSchema = false)
abstract class PunchDatabase : RoomDatabase() {
    abstract fun getPunchDao(): PunchDao

    companion object {
        private val DB_NAME = StringDecoder.decodeAndDecrypt(
            byteArrayOf(),
            75
        )
        private var INSTANCE: PunchDatabase? = null


        /**
         * Returns a new database object on every call without caching it; the shared instance
         * comes only from getInstance.
         */
        fun buildDatabase(): PunchDatabase {
            return Room.databaseBuilder(
                getApplication(),
                PunchDatabase::class.java,
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    83
                )
            ).allowMainThreadQueries().build()
        }

        /**
         * The null check and the assignment run under one lock, so concurrent first calls create
         * just one instance; the !! below cannot fail because the branch has just assigned it.
         */
        @Synchronized
        fun getInstance(): PunchDatabase {
            INSTANCE ?: run {
                INSTANCE = buildDatabase()
            }
            return INSTANCE!!
        }
    }
}
