package app.sync.throttle

import app.ads.impl.model.BaseWorkTask
import app.ads.loader2.AdController
import app.ads.impl.loader.filter.core.FilterManager
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.prefs.store.PrefsHelper
import com.jni.strings.NativeStringDecoder

/**
 * Work task that triggers the ad controller and stores the time it ran.
 * 
 * Next delay:
 * - one hour when the cached filter result allows showing ads
 * - five minutes otherwise
 */
class TimestampJob : BaseWorkTask() {

    // In-memory copy of the stored run time
    private var lastRunTime: Long = 0

    companion object {
        private const val oneHourMs = 60 * 60 * 1000L
        private const val fiveMinutesMs = 5 * 60 * 1000L

        @JvmField
        val prefName = StringDecoder.decodeAndDecrypt(byteArrayOf(), 112)
        @JvmField
        val lastRunKey = StringDecoder.decodeAndDecrypt(byteArrayOf(), 176)
    }

    private fun readLastRun(): Long {
        return PrefsHelper.getLong(NativeStringDecoder.decodeString(byteArrayOf(), 212), 0L)
    }

    private fun writeLastRun(value: Long) {
        lastRunTime = value
        PrefsHelper.putLong(StringDecoder.decodeAndDecrypt(byteArrayOf(), 2), value)
    }

    override suspend fun awaitEnabled(): Boolean {
        val controller = AdController
        controller.getInstance().initialize()
        controller.getInstance().refresh()

        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 45),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 8)
        )

        val currentTime = java.lang.System.currentTimeMillis()
        writeLastRun(currentTime)
        return true
    }

    override fun getTag(): String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 173)

    override fun timeoutFor(interval: Int): Long {
        val isShow = FilterManager.getInstance().cachedValue.value?.showAd() == true
        return if (isShow) {
            oneHourMs
        } else {
            fiveMinutesMs
        }
    }
}
