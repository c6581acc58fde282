/*
 * Runs a subclass's eligibility check for WorkManager on an IO coroutine and turns the outcome
 * into a work Result. startWork first calls the synchronous isEligible gate and only then the
 * suspending checkEligible. A false result or any exception from either step after the gate yields
 * retry. Successful runs bump a per-work-id counter kept in a companion map that every instance in
 * the process shares. getDelay and readQuota let subclasses derive a retry delay from a QuotaInfo
 * parsed from the input data.
 */
package app.work.quota

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.crypto.LogUtil
import app.network.util.JsonUtils
import com.google.common.util.concurrent.ListenableFuture
import com.guard.text.codec.impl.StringCipher
import com.shield.strings.StringDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class QuotaWorker(
    context: Context,
    params: WorkerParameters
) : ListenableWorker(context, params){

    companion object {
        // 2 小时窗口
        @JvmField val MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(2)

        // 默认延迟 2 分钟
        @JvmField val DEFAULT_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(2)

        // 按 workId 存储各自的尝试次数
        @JvmField val attemptCounts = HashMap<String?, Int>()

        init {
            StringDecoder.decode(byteArrayOf(), 113)
        }
    }

    /**
     * Subclasses override this to change the window getDelay measures against.
     */
    open fun getMaxAgeMillis(): Long {
        return MAX_AGE_MILLIS
    }

    abstract suspend fun checkEligible(): Boolean

    abstract fun isEligible(): Boolean

    override fun startWork(): ListenableFuture<Result> {
        LogUtil.d(StringCipher.decode(byteArrayOf(), 4), StringDecoder.decode(byteArrayOf(), 117))
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result> ->
            CoroutineScope(Dispatchers.IO).launch {
                // Failing the gate returns early so the completer is set only once and
                // checkEligible never runs.
                if (!isEligible()) {
                    completer.set(
                        Result.retry()
                    )
                    return@launch
                }

                try {
                    // An exception here is caught below, which also skips recordAttempt for that
                    // run.
                    val success = checkEligible()

                    // 记录一次尝试
                    recordAttempt(success)

                    if (success) {
                        completer.set(
                            Result.success()
                        )
                    } else {
                        completer.set(
                            Result.retry()
                        )
                    }
                } catch (e: Exception) {
                    completer.set(Result.retry())
                }
            }
        }
    }

    open fun recordAttempt(success: Boolean) {
        if (success) {
            val workId = inputData.getString(StringCipher.decode(byteArrayOf(), 230))
            if (workId != null) {
                // The stored value is getAttemptCount() plus one, and getAttemptCount gives 0 when
                // no entry exists.
                attemptCounts[workId] = getAttemptCount() + 1
            }
        }
    }

    open fun getAttemptCount(): Int {
        val workId = inputData.getString(StringCipher.decode(byteArrayOf(), 18))
        // An unknown or null work id falls back to 0.
        return attemptCounts[workId] ?: 0
    }

    open fun getDelay(quotaInfo: QuotaInfo?): Long {
        if (quotaInfo == null) {
            val msg = DEFAULT_DELAY_MILLIS
            LogUtil.logInfo(StringCipher.decode(byteArrayOf(), 129), StringCipher.decode(byteArrayOf(), 63) + msg)
            return msg
        }

        val maxAge = getMaxAgeMillis()
        val elapsed = quotaInfo.elapsedMillis()

        // Example with the default 7,200,000 ms window: 1,800,000 ms elapsed with quota gives
        // 5,400,000 ms; exactly 7,200,000 ms elapsed gives 0; past the window or without quota
        // gives 120,000 ms.
        if (quotaInfo.hasQuota() && elapsed <= maxAge) {
            // 仍在 maxAge 内且有配额，按剩余时间重试
            val remaining = maxAge - elapsed
            return remaining
        }

        // 到期或已无配额，使用默认重试延迟
        return DEFAULT_DELAY_MILLIS
    }

    open fun readQuota() : QuotaInfo? {
        val json = inputData.getString(StringCipher.decode(byteArrayOf(), 227))
        // When the input key is absent, nothing is parsed and null is returned.
        val quota = json?.let { JsonUtils.fromJson(it, QuotaInfo::class.java) }
        return quota
    }
}
