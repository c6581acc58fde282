/*
 * Queues ReminderWorker as unique work under ConfigKeys.workName. checkEligibility adds an
 * immediate run only when none is pending or running under that name, while scheduleWork replaces
 * any existing one with a run delayed by the given seconds. The instance is created lazily. Two
 * formatters render times for logs.
 */
package app.preload.worker

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.AppContext
import app.data.local.config.keys.ConfigKeys
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Queues the daily ReminderWorker, one at a time, and formats the times it logs. */
class WorkScheduler private constructor() {

    fun scheduleWork(delaySeconds: Long) {
        val request = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        // REPLACE cancels any work already queued or running under the same name before this
        // request is enqueued.
        WorkManager.getInstance(AppContext.application)
            .enqueueUniqueWork(ConfigKeys.workName, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        val instance by lazy { WorkScheduler() }

        /** Queues the first run at start-up unless a run is waiting already. */
        fun checkEligibility() {
            WorkManager.getInstance(AppContext.application).enqueueUniqueWork(
                ConfigKeys.workName, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(ReminderWorker::class.java))
        }

        /**
         * Locale.US keeps the digits ASCII. The time is shown in the device's default time zone.
         */
        fun formatDateTime(calendar: Calendar): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)

        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            // For example, 3,725,000 ms is 3725 s, which gives "1:02:05". Hours do not wrap, so
            // 90,000 s gives "25:00:00".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}
