/*
 * Keeps a per-id counter in preferences that starts over each day, so callers can cap how often
 * something happens per day. readCount parses the stored date-and-count text and gives 0 for a
 * value from another day or one it cannot parse; saveCount overwrites it with today's date;
 * isUnderLimit compares a count against MAX_COUNT.
 */
package app.analytics

import app.prefs.store.PrefsHelper

import com.jni.strings.NativeStringDecoder

import app.crypt.strings.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyCounter {
    const val MAX_COUNT = 10

    @JvmField
    val PREF_NAME = StringDecoder.decodeAndDecrypt(byteArrayOf(), 137)

    private fun keyFor(id: String): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 207) + id
    }

    private fun today(): String {
        val fmt = SimpleDateFormat(NativeStringDecoder.decodeString(byteArrayOf(), 249), Locale.getDefault())
        return fmt.format(Date())
    }

    // The stored value has the form "<date>_<count>"; a value from another day counts as 0.
    fun readCount(id: String): Int {
        val stored = PrefsHelper.getString(keyFor(id), "")
        if (stored.isNullOrEmpty()) return 0
        val parts = stored.split("_")
        // If the formatted date itself contained an underscore, the split would give more than two
        // parts and the count would always read as 0.
        if (parts.size != 2) return 0
        val date = parts[0]
        val count = parts[1].toIntOrNull() ?: 0
        // Example: a value saved yesterday with count 7 reads as 0 today, so the limit starts
        // fresh each day.
        return if (today() == date) count else 0
    }

    fun saveCount(id: String, count: Int): Boolean {
        PrefsHelper.putString(keyFor(id), today() + "_" + count)
        return true
    }

    fun isUnderLimit(count: Int): Boolean {
        return count < MAX_COUNT
    }

    fun isKeyUnderLimit(id: String): Boolean {
        return isUnderLimit(readCount(id))
    }
}
