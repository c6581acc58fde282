package app.work.quota

/** The quota a worker's input carries (as JSON): what is left, and since when. */
class QuotaInfo(val remaining: Int = 0, val startTime: Long = 0) {
    fun hasQuota(): Boolean = remaining > 0

    fun elapsedMillis(): Long = System.currentTimeMillis() - startTime
}
