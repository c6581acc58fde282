/*
 * Keeps one process-wide record of the active AppInfo, a logging switch and a started flag, and
 * runs startup once. start() returns early when the flag is already set. Otherwise it logs through
 * SessionStore, stores the given AppInfo, launches a network clock sync on the IO dispatcher
 * without waiting for it, and installs the screen-adaptation hooks. Only then does it set the
 * flag, so any later call does nothing.
 */
package app.activitytracker

import androidx.lifecycle.MutableLiveData
import app.ads.api.AppInfo
import app.cache.monitor.base.DefaultAppInfo
import app.clock.sync.ClockManager
import app.crypt.strings.StringDecoder
import app.logging4.TreeLogger
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdaptState private constructor() {

    companion object {
        /**
         * Built on the first getInstance() call; Kotlin's default lazy mode is synchronized, so
         * all threads share one instance.
         */
        private val sharedInstance: AdaptState by lazy { AdaptState() }

        @JvmStatic
        fun getInstance(): AdaptState = sharedInstance

        @JvmField
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(91, -71, -90, -9, 49, -110, -75, -33, 79, -65, -56, -7, -8), 31)
    }

    private var currentAdapter: AppInfo = DefaultAppInfo()

    val stateLiveData = MutableLiveData<Boolean>(false)
    val startedLiveData = MutableLiveData<Boolean>(false)
    /**
     * Each write is passed on to TreeLogger, so logging output follows this flag.
     */
    var isEnabled: Boolean = false
        set(value) {
            field = value
            TreeLogger.instance.setLoggingEnabled(value)
        }

    fun start(appInfo: AppInfo) {
        if (isStarted()) {
            return
        }

        SessionStore.info(NativeStringDecoder.decodeString(byteArrayOf(64, -41, -6, -60, -30, -5, 52, -115, 105, -110, -98, 33, -43, -53, -29, 7, -30, 87, 52, 21, -69, 103, -51), 226), StringDecoder.decodeAndDecrypt(byteArrayOf(-94, -42, 95, 19, 52, 76, -67, -61, -25, -31, 20, 28, -79, -100, -38, -5, -78, -71, -103, 99, 101, 70, 35, 119, -16, -40, 88, -127, 44, -49), 112), )
        setAdapter(appInfo)
        GlobalScope.launch(Dispatchers.IO) { ClockManager.getInstance().syncWithNetwork() }
        AutoSizeInitializer.init()
        // This uses setValue, which LiveData allows only on the main thread, so start() must be
        // called there.
        startedLiveData.value = true

        SessionStore.info(StringDecoder.decodeAndDecrypt(byteArrayOf(-32, -55, 122, -71, -62, -5, 106, -74, -62, -34, 67, 93, 41, 108, -41, -33), 151), StringDecoder.decodeAndDecrypt(byteArrayOf(-88, -82, 13, -94, -24, 5, 11, 12, -87, -54, 51, 61, 33, -24, 6, 21, 93, 72, -66, -98, 86, 65, -26, -123, 102, 34, -119, 0, 1, -121, -125), 255), )
    }

    fun isStarted() : Boolean {
        // A null value counts as not started.
        return startedLiveData.value ?: false
    }

    fun setAdapter(appInfo: AppInfo) {
        this.currentAdapter = appInfo
    }

    fun getCurrentAdapter(): AppInfo {
        return currentAdapter
    }
}
