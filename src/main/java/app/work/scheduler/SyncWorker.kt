/*
 * Runs a network time sync as background work and asks WorkManager to retry when the sync returns
 * no positive result. The shared Scheduler enqueues it as one unique job after a given delay.
 */
package app.work.scheduler

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.base.AppContext
import app.clock.sync.ClockManager
import java.util.concurrent.TimeUnit

/** Fetches the network time in the background, once per [Scheduler.schedule] call. */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (ClockManager.getInstance().syncWithNetwork() > 0) Result.success() else Result.retry()

    class Scheduler {
        fun schedule(delayMs: Long) {
            val request = OneTimeWorkRequest.Builder(SyncWorker::class.java).setInitialDelay(delayMs, TimeUnit.MILLISECONDS).build()
            // With KEEP, a call made while a job of this name is still pending or running leaves
            // that job in place and drops the new delay.
            WorkManager.getInstance(AppContext.application).enqueueUniqueWork("clock-sync", ExistingWorkPolicy.KEEP, request)
        }
    }

    companion object {
        val instance = Scheduler()
    }
}
