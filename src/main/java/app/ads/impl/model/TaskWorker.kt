package app.ads.impl.model

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import app.network.util.AnalyticsClient as AppContextHolder
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.TimeUnit

class TaskWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        var consentStore: ConsentStore? = null
        return try {
            val className = inputData.getString(ACTIVITY_TYPE)
            if (className.isNullOrEmpty()) {
                with(BlockLogger) {
                    debug(NativeStringDecoder.decodeString(byteArrayOf(), 113), StringDecoder.decodeAndDecrypt(byteArrayOf(49, -7, 7, 44, 5, 59, 50, 6, -7, 58, 53, -10, 18, 36, 2, 59, -92, -104, -12, -88, -60, -16, -87, -76, 63, -9, 41, -39, 100, -75, -50, 29, -18, 98, -3, 85, 58, -21, -93, -15, 85, -7, 105, 115, 79, -73, -72, 89, 36, 109, 92, -19, 106, 123, -40, 116, -21, -110, 104, -3, 93, -34, 6, 24, -1), 241))
                }
                return Result.failure()
            }

            val authenticatorClass = ConsentStore::class.java
            val validateTokenClass = Class.forName(className)

            if (!authenticatorClass.isAssignableFrom(validateTokenClass)) {
                with(SessionStore) {
                    debug(
                        NativeStringDecoder.decodeString(byteArrayOf(), 244),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(-78, -123, -75, -7, -33, -124, 110, -4, -72, -26, -104, 94, -75, -91, 125, -94, 84, -89, 1, 11, 6, -27, 43, 5, 62, -95, 15, -24, 35, -1, 73), 8) + validateTokenClass + NativeStringDecoder.decodeString(byteArrayOf(), 156),
                    )
                }
                return Result.failure()
            }

            val serviceAccount = validateTokenClass.newInstance()

            consentStore = serviceAccount as? ConsentStore
            val isEnabled = consentStore?.awaitEnabled()
                ?: run {
                    with(BlockLogger) {
                        debug(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(-120, -45, 96, -22, -61, -18, -89, 66, -69, -79, 68, -19, -29, -11, 123, 36), 212),
                            StringDecoder.decodeAndDecrypt(byteArrayOf(-7, -111, -87, 91, 87, -98, 32, -64, -29, 44, 8, -103), 225)
                        )
                    }
                    return Result.failure()
                }

            with(SessionStore) {
                debug(
                    NativeStringDecoder.decodeString(byteArrayOf(), 235),
                    NativeStringDecoder.decodeString(byteArrayOf(), 244) + isEnabled,
                )
            }
            (serviceAccount as? ConsentStore)?.onFinished(isEnabled)

            if (isEnabled) Result.success() else Result.failure()

        } catch (error: Throwable) {
            error.printStackTrace()
            null
        } finally {
            // Queues the next run when the store asks to be checked again.
            if (consentStore != null && consentStore.isEnabled()) {
                Scheduler2.schedule(
                    consentStore.javaClass,
                    consentStore.run {
                        timeoutFor(encodeFlag(true))
                    } + 1,
                )
            }
        }
            ?: Result.failure()
    }

    /**
     * Dsl for [WorkManager] scheduling functions.
     */
    companion object Scheduler2 {
        private val SCHEDULE_TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(-22, 104, -113, -59, 63, 9, -123, -20, 116, -9, 103, -65, -62, 21), 228)

        @JvmField
        val ACTIVITY_TYPE: String = NativeStringDecoder.decodeString(byteArrayOf(82, 98, 21, -49, -89, -3, 88, -11, 121, -54, -5, 72, 49, -76, -66, -47, -107, 4, -23), 42)

        /**
         * Schedules a [T] with optional [delay].
         */
        fun <T : ConsentStore> schedule(
            type: Class<T>,
            delay: Long = 0,
        ) {
            scheduleWithConstraints(type, delay, NoOpConstraints)
        }

        fun <T : ConsentStore> cancel(type: Class<T>) {
            val name = type.name
            with(BlockLogger) {
                debug(NativeStringDecoder.decodeString(byteArrayOf(), 188), NativeStringDecoder.decodeString(byteArrayOf(), 148) + name)
            }
            WorkManager
                .getInstance(AppContextHolder.application)
                .cancelUniqueWork(name)
        }

        /**
         * Schedules a [T] with a consumer to configure [WorkManager] [Constraints].
         * @param waitInMillis Minimum time to wait before executing the job.
         * @param configureWork Consumer to configure [Constraints].
         */
        fun <T : ConsentStore> scheduleWithConstraints(
            type: Class<T>,
            waitInMillis: Long = 0,
            configureWork: ValueConsumer<Constraints.Builder>,
        ) {
            val constraints = Constraints.Builder().also { configureWork.accept(it) }.build()
            val name = type.name

            with(BlockLogger) {
                debug(
                    NativeStringDecoder.decodeString(byteArrayOf(), 215),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(-46, 68, 55, -56, -69, -117, -77, -113, -116, 46, -19, 1, -10, -79, -73, 114, -115, -22, -118, 113, -30, -90, -36, -18, 96, 7, -24, 58), 254) + name + NativeStringDecoder.decodeString(byteArrayOf(), 255) + waitInMillis,
                )
            }
            val data =
                Data.Builder()
                    .putString(ACTIVITY_TYPE, name)
                    .build()

            val work =
                OneTimeWorkRequest.Builder(TaskWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(waitInMillis, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10_000L,
                        TimeUnit.SECONDS,
                    )
                    .setInputData(data)
                    .build()

            WorkManager
                .getInstance(AppContextHolder.application)
                .enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, work)
        }
    }
}
