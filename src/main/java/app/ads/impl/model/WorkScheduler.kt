/*
 * Schedules and cancels one-time WorkManager jobs, and keeps a timestamped outcome record for each
 * worker class in PrefsStore. The worker class's fully qualified name serves as the unique work
 * name, the input value given to the worker, and the preferences key for its record. Because of
 * this shared name, cancelWork and enqueueWork called with the same class act on the same job, and
 * storeRecord and loadRecord act on the same stored entry.
 */
package app.ads.impl.model

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.logging4.TreeLogger
import app.prefs.store.PrefsStore
import app.network.util.AnalyticsClient as AppContextHolder
import app.network.util.JsonUtils
import app.crypt.strings.text.codec.StringDecoder

import com.jni.strings.NativeStringDecoder
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

object WorkScheduler {
    private val localText = NativeStringDecoder.decode(byteArrayOf(), 151)

    /**
     * The name must match the one enqueueWork used, or no job is cancelled.
     */
    fun cancelWork(workerClass: Class<out DialogSpec>) {
        val uniqueWorkName = workerClass.name
        TreeLogger.instance.createTag(NativeStringDecoder.decode(byteArrayOf(), 160)).info(
            NativeStringDecoder.decode(byteArrayOf(), 148),
            "${NativeStringDecoder.decode(byteArrayOf(), 41)}${uniqueWorkName}"
        )
        WorkManager.getInstance(AppContextHolder.context)
            .cancelUniqueWork(uniqueWorkName)
    }

    fun enqueueWork(
        workerClass: Class<out DialogSpec>,
        initialDelayMs: Long = 0L,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        buildConstraints: (Constraints.Builder.() -> Unit)? = null
    ) {
        val constraintsBuilder = Constraints.Builder()
        // A null builder leaves the constraints empty; the lambda edits the builder before build
        // is called.
        buildConstraints?.invoke(constraintsBuilder)
        val constraints = constraintsBuilder.build()

        // With the default REPLACE policy, enqueuing the same class again cancels its pending job
        // and enqueues the new request in its place.
        val uniqueWorkName = workerClass.name
        TreeLogger.instance.createTag(StringDecoder.decode(byteArrayOf(), 117)).info(
            NativeStringDecoder.decode(byteArrayOf(), 130),
            "${NativeStringDecoder.decode(byteArrayOf(), 226)}${uniqueWorkName}${StringDecoder.decode(byteArrayOf(), 239)}${initialDelayMs}"
        )

        // The worker receives its own class name as input.
        val input = Data.Builder()
            .putString(StringDecoder.decode(byteArrayOf(), 179), uniqueWorkName)
            .build()

        val req = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setInitialDelay(initialDelayMs, TimeUnit.MILLISECONDS)
            .setInputData(input)
            .build()

        WorkManager.getInstance(AppContextHolder.context)
            .enqueueUniqueWork(uniqueWorkName, policy, req)
    }

    @JvmField
    val sharedText: String = NativeStringDecoder.decode(byteArrayOf(), 99)
    private val gsonLazy: Gson by lazy { Gson() }

    fun storeRecord(workerClass: Class<out DialogSpec>, outcome: Boolean) {
        // The record pairs the outcome with the time it was stored, in epoch milliseconds.
        val entry = TimedResult(System.currentTimeMillis(), outcome)
        PrefsStore.getInstance().putRecord(workerClass.name, entry)
    }

    /**
     * Any exception while reading or parsing returns null instead of being thrown, so a null
     * result does not tell a missing record from a damaged one.
     */
    fun loadRecord(
        workerClass: Class<out DialogSpec>
    ): TimedResult? = try {
        val raw = PrefsStore.getInstance().getString(workerClass.name, "")
        JsonUtils.fromJson(raw, TimedResult::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * Passing workerClass.name as the key returns the same record that loadRecord returns for that
     * class.
     */
    fun loadRecordByKey(key: String): TimedResult? = try {
        val raw = PrefsStore.getInstance().getString(key, "")
        JsonUtils.fromJson(raw, TimedResult::class.java)
    } catch (e: Exception) {
        null
    }

}
