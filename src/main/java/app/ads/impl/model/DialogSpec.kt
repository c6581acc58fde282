/*
 * Runs a worker's suspending job on the main coroutine scope and turns its true/false outcome into
 * a WorkManager result future. After each run, whether it succeeded, failed or threw, a
 * reschedulable worker takes a delay from the attempt count and a stored timed record, then
 * enqueues its own class again. The default recordAttempt updates a process-wide counter map only
 * after successful runs.
 */
package app.ads.impl.model

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import app.logging4.TreeLogger
import com.jni.strings.NativeStringDecoder
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Base [ListenableWorker] that runs [doWork] in a coroutine and may reschedule itself afterwards.
 */
abstract class DialogSpec(context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {

    override fun startWork(): ListenableFuture<Result> {
        // The future is completed from inside the coroutine, so startWork returns while doWork may
        // still be suspended.
        return CallbackToFutureAdapter.getFuture { completer ->
            MainScope().launch {
                try {
                    val success = doWork()
                    // The count is updated before the future completes and before the finally
                    // block reads it for rescheduling.
                    recordAttempt(success)
                    completer.set(if (success) Result.success() else Result.failure())
                } catch (e: Exception) {
                    e.printStackTrace()
                    BlockLogger.error(
                        TreeLogger.instance.createTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 119)),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 212),
                        NativeStringDecoder.decodeString(byteArrayOf(), 1) + e.message
                    )
                    // A thrown exception fails the future instead of returning Result.failure, yet
                    // the finally block still runs.
                    completer.setException(e)
                } finally {
                    if (isReschedulable()) {
                        val attempts = getAttemptCount()
                        val previousRecord = getPreviousRecord()
                        val delay = computeDelay(attempts, previousRecord)
                        // A zero delay skips rescheduling; the default computeDelay gives zero
                        // only when the record's elapsed time equals the maximum exactly.
                        if (delay != 0L) {
                            WorkScheduler.enqueueWork(
                                this@DialogSpec.javaClass, 100 + delay
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true for success
     */
    abstract suspend fun doWork(): Boolean

    abstract fun isReschedulable(): Boolean

    open fun getAttemptCount(): Int {
        // A missing key or a value that was never counted gives 0.
        return TRACK[inputData.getString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 29))] ?: 0
    }

    open fun recordAttempt(
        success: Boolean
    ) {
        // Failed runs and a missing input value leave the counter unchanged.
        if (success) inputData.getString(NativeStringDecoder.decodeString(byteArrayOf(), 7))?.let {
            TRACK[it] = getAttemptCount() + 1
        }
    }

    open fun getMaxDelay() = maxRetryMillis

    open fun getDefaultDelay() = minRetryMillis

    /**
     * Example: a successful record 60 minutes old against the 240-minute maximum gives 180 minutes
     * (10,800,000 ms). A failed record, one older than the maximum, or none at all gives the
     * 2-minute default (120,000 ms).
     */
    open fun computeDelay(attempts: Int, prevRecord: TimedResult?): Long {
        if (prevRecord == null) return getDefaultDelay()
        val maxDelay = getMaxDelay()
        val diff = prevRecord.elapsedMillis
        return if (prevRecord.result && diff <= maxDelay) maxDelay - diff
        else getDefaultDelay()
    }

    open fun getPreviousRecord(): TimedResult? {
        val id = inputData.getString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 69))
        // With no id in the input data there is no record, so the default computeDelay falls back
        // to the default delay.
        return id?.let { WorkScheduler.loadRecordByKey(it) }
    }

    companion object {
        @JvmField
        val tagKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 80)

        // Attempt counters keyed by an input-data value, shared by all workers in the process
        private val TRACK = HashMap<String, Int>()
        val maxRetryMillis = TimeUnit.MINUTES.toMillis(240L)
        val minRetryMillis = TimeUnit.MINUTES.toMillis(2L)
    }
}
