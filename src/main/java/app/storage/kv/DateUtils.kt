package app.storage.kv

import java.util.Date

object DateUtils {
    /** Whole [unitMillis] units from [from] to [to]. */
    fun diffDays(from: Long, to: Long, unitMillis: Long): Long = (to - from) / unitMillis

    fun isSameDay(timestamp: Long): Boolean = app.ui.fragment2.DateUtils.isSameDay(Date(timestamp))
}
