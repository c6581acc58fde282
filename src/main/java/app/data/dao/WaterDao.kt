/*
 * Room DAO for tab_water: an insert returns the new row id, and reading gives an observable list.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.water.entity.WaterRecord

/** The water log's records. */
@Dao
interface WaterDao {
    @Insert
    fun insertRecord(record: WaterRecord): Long

    @Query("SELECT * FROM tab_water")
    fun observeAll(): LiveData<List<WaterRecord>>
}
