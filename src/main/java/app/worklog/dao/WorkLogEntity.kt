package app.worklog.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One worker run: its start and end times. */
@Entity
class WorkLogEntity {
    @PrimaryKey(autoGenerate = true)
    var wid: Int = 0
    var startTime: String? = null
    var endTime: String? = null
}
