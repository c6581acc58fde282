/*
 * Room data access for key-value rows in the kvlite table, matched on its keys column. upsert
 * looks a row up by key and updates it or inserts a new one, and upsertAll runs that for each
 * element inside one transaction.
 */
package app.cache.store2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class KvDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(e: KeyValueEntity)

    @Update
    abstract fun update(e: KeyValueEntity)

    @Transaction
    open fun upsert(e: KeyValueEntity): KeyValueEntity {
        val now = System.currentTimeMillis()
        if (e.createdAt == 0L) e.createdAt = now
        if (e.updatedAt == 0L) e.updatedAt = now
        val existing = findByKey(e.key)
        if (existing != null) {
            e.createdAt = existing.createdAt
            update(e)
        } else insert(e)
        return e
    }

    @Query("SELECT * FROM kvlite WHERE keys = :key LIMIT 1")
    abstract fun findByKey(key: String): KeyValueEntity?

    @Transaction
    open fun upsertAll(list: List<KeyValueEntity>): List<KeyValueEntity> {
        list.forEach { upsert(it) }
        return list
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<KeyValueEntity>)

    @Update
    abstract fun updateAll(list: List<KeyValueEntity>): Int

    @Query("SELECT COUNT(*) FROM kvlite")
    abstract fun count(): Int

    @Delete
    abstract fun delete(entity: KeyValueEntity?): Int
}
