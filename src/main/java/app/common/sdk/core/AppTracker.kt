package app.common.sdk.core

import androidx.lifecycle.LiveData
import app.cache.monitor.AppManager
import app.cache.monitor.config.RemoteConfig
import app.init.lifecycle.SdkManager
import app.startup.config.SdkBootstrap

/** What the debug menu shows of the app's core SDK and sends in its report. */
object AppTracker {
    /** Whether the SDK is ready (the start has handed it the remote config, or its failure). */
    val status: Boolean get() = SdkManager.getInstance().isSdkReady

    /** Whether the SDK holds no remote config (not fetched yet, or the fetch failed). */
    val isDirty: Boolean get() = SdkManager.getInstance().remoteConfig == null

    /** The enabled state the start derives from the stored flag and the remote config. */
    val remoteFlag: LiveData<Boolean> get() = SdkBootstrap.instance.statusLiveData

    val userKey: String get() = AppManager.getUserToken()

    /** The class of the activity on top. */
    val path: String get() = SdkManager.getInstance().activity?.javaClass?.name ?: ""

    val extra: String get() = AppManager.getDeviceId()

    /** The URL the remote config gives under [name]. */
    fun getUrl(name: String): String = RemoteConfig.getString(name)
}
