/*
 * Provides one process-wide Room database holding BmiEntity and PlanValueEntity rows, reached
 * through BmiDao. The first getInstance call builds it, and Room seeds it from a bundled raw
 * resource when no database file exists yet. Main-thread queries are allowed. Later calls return
 * the cached object.
 */
package com.garbevio.kvstore

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.bmi.data.BmiEntity
import app.bmi.data.PlanValueEntity
import app.databinding.dao.BmiDao
import app.core2.getApplication
import app.crypt.strings.StringDecoder
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder
import java.io.InputStream

@Database(
    entities = [BmiEntity::class, PlanValueEntity::class],
    version = 1,
    exportSchema = false
)
abstract class BmiDatabase : RoomDatabase() {
    abstract fun getBmiDao(): BmiDao

    companion object {
        private val DB_NAME = NativeStringDecoder.decodeString(
            byteArrayOf(),
            190
        )
        /**
         * Set only by getInstance; calling buildDatabase directly yields a separate database
         * object that is not cached here.
         */
        private var INSTANCE: BmiDatabase? = null

        /**
         * Synchronized on the companion, so two threads arriving together cannot both see null and
         * each build a database.
         */
        @Synchronized
        fun getInstance(): BmiDatabase {
            INSTANCE ?: run {
                INSTANCE = buildDatabase()
            }
            return INSTANCE!!
        }

        fun buildDatabase(): BmiDatabase {
            // Room pulls the prefill stream only when it must create the database file, so an
            // existing file with user data is opened as is.
            return Room.databaseBuilder(
                getApplication(), // 获取应用Context
                BmiDatabase::class.java,
                StringDecoder.decodeAndDecrypt( // 使用字符串解密
                    byteArrayOf(), 245
                )
            )
                .createFromInputStream { openPrefillStream() }
                .allowMainThreadQueries()
                .build()

        }

        /**
         * Opens a new stream on each call, because Room asks for it through the callable at copy
         * time.
         */
        private fun openPrefillStream(): InputStream {
            return getApplication().resources.openRawResource(R.raw.fn5) // 预置数据库文件
        }
    }
}
