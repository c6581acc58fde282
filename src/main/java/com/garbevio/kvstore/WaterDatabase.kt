/*
 * Keeps one shared Room database for WaterRecord rows, reached through WaterDao, with main-thread
 * queries permitted. getInstance lazily calls initInstance under a lock. initInstance can also be
 * called on its own to build the instance ahead of time.
 */
package com.garbevio.kvstore

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core2.getApplication
import app.crypt.strings.StringDecoder
import app.data.dao.WaterDao
import app.water.entity.WaterRecord
import com.jni.strings.NativeStringDecoder

@Database(entities = [WaterRecord::class], version = 1, exportSchema = false)
abstract class WaterDatabase : RoomDatabase() {
    abstract fun getDao(): WaterDao

    companion object {
        private val DB_NAME = NativeStringDecoder.decodeString(
            byteArrayOf(),
            216
        )
        private val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 113)
        private var INSTANCE: WaterDatabase? = null

        fun buildDatabase(): WaterDatabase {
            return Room.databaseBuilder(
                getApplication(),
                WaterDatabase::class.java,
                NativeStringDecoder.decodeString(byteArrayOf(), 38)
            ).allowMainThreadQueries()
                .build()
        }

        /**
         * Not synchronized and unconditional: it replaces any cached instance with a newly built
         * one.
         */
        fun initInstance() {
            INSTANCE = buildDatabase()
        }

        @Synchronized
        fun getInstance(): WaterDatabase {
            // Builds only when nothing is cached, so an instance already set by initInstance is
            // reused.
            INSTANCE ?: run {
                initInstance()
            }
            return INSTANCE!!
        }
    }
}
