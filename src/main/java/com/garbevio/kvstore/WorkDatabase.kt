/*
 * Declares a Room database for WorkLogEntity rows exposed through WorkLogDao; unlike the other
 * stores, it has no builder or cached instance here.
 */
package com.garbevio.kvstore

import androidx.room.Database
import androidx.room.RoomDatabase
import app.worklog.dao.WorkLogDao
import app.worklog.dao.WorkLogEntity
import com.jni.strings.NativeStringDecoder

@Database(entities = [WorkLogEntity::class], version = 1, exportSchema = false)
abstract class WorkDatabase : RoomDatabase() {
    abstract fun workDao(): WorkLogDao


    companion object {
        @JvmField
        val databaseName = NativeStringDecoder.decodeString(
            byteArrayOf(),
            188
        )
    }
}
