package app.cache.monitor

object AdLog {
    /** When the user last agreed to the privacy terms, for the logs. */
    object TimeStore {
        @Volatile
        private var time = 0L

        fun setTime(time: Long) {
            this.time = time
        }
    }
}
