package app.ads.impl.model

/** A check that TaskWorker runs in the background, named in its input data by class, and reschedules while enabled. */
interface ConsentStore {
    fun getTag(): String

    fun isEnabled(): Boolean

    fun onFinished(success: Boolean)

    fun encodeFlag(flag: Boolean): Int

    suspend fun awaitEnabled(): Boolean

    fun timeoutFor(interval: Int): Long
}
