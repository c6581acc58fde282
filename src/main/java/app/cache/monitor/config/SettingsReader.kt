package app.cache.monitor.config

import com.payment.RemoteConfig

/** The app's settings from the remote config; a missing or unreadable value gives the default. */
object SettingsReader {
    fun getBoolean(key: String, default: Boolean): Boolean =
        when (RemoteConfig.getConfigValue(key)) {
            "1", "true" -> true
            "0", "false" -> false
            else -> default
        }

    /** The sync window in seconds: the code names no config key for it, so it is the default. */
    fun getLongDefault(default: Long): Long = default
}
