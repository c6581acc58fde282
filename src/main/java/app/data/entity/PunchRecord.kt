package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A habit of the daily check-in, and a check-in of it once stored. */
@Entity(tableName = "run_tab_punch")
data class PunchRecord(
    var name: String? = null,
    var timestamp: Long = 0,
    var isPunched: Boolean = false,
    var isSynced: Boolean = false,
    var status: Int = 0,
    @PrimaryKey(autoGenerate = true) var recordId: Long = 0,
)
