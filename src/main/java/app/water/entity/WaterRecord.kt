/*
 * Room entity for the tab_water table, with one row per drink amount, its time in milliseconds and
 * a day string.
 */
package app.water.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.crypt.strings.StringDecoder

@Entity(tableName = "tab_water")
data class WaterRecord(
    @PrimaryKey(autoGenerate = true)
    val recordId: Long = 0L,
    @ColumnInfo(name = "drink")
    val drinkAmount: Int,
    @ColumnInfo(name = "time")
    val timeMillis: Long,
    @ColumnInfo(name = "day")
    val day: String
) {

    companion object {
        init {
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 132)
        }
    }
}
