/*
 * Date helpers built on SimpleDateFormat and Calendar in the default locale and time zone: they
 * compare a date with now, format a timestamp, name its weekday and list the current
 * Monday-to-Sunday week. Each call makes its own formatter or calendar.
 */
package app.ui.fragment2

import app.crypt.strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    fun isSameDay(date2: Date): Boolean {
        val currentDate = Date()
        val sdf = SimpleDateFormat(StringDecoder.decodeAndDecrypt(byteArrayOf(), 208), Locale.getDefault())
        // The dates count as the same only when the decoded pattern renders both of them to
        // identical text.
        return sdf.format(currentDate) == sdf.format(date2)
    }

    fun formatDate(timestamp: Long, format: String): String {
        val date = Date(timestamp)
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    fun getDayOfWeekName(timestamp: Long): String {
        val daysOfWeek = java.text.DateFormatSymbols.getInstance().shortWeekdays.drop(1) // the first commit held an empty list
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // shortWeekdays starts with an empty slot and then Sunday, so after drop(1) the value
        // DAY_OF_WEEK minus 1 indexes it; for example, Monday (2) gives index 1.
        val idx = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val safe = if (idx >= 0) idx else 0
        return daysOfWeek[safe]
    }

    // Dates from Monday to Sunday of the current week
    fun getWeekDates(): List<Date> {
        val calendar = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            firstDayOfWeek = Calendar.MONDAY
        }
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        // Sunday becomes 8 so that it ends the week: Wednesday (4) steps back 2 days to Monday,
        // and Sunday steps back 6 days to the previous Monday.
        val currentDay = if (day == Calendar.SUNDAY) 8 else day
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - currentDay)
        val fromDate = calendar.time
        // Monday plus 6 days lands on Sunday.
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek + 4)
        val toDate = calendar.time

        val rangeDates = mutableListOf<Date>()
        rangeDates.add(fromDate)
        val start = Calendar.getInstance().apply { time = fromDate }
        val end = Calendar.getInstance().apply { time = toDate }

        // Starting from Monday, the loop adds one day at a time until it reaches Sunday, which
        // gives seven dates.
        while (toDate.after(start.time)) {
            start.add(Calendar.DATE, 1)
            rangeDates.add(start.time)
        }

        return rangeDates
    }
}
