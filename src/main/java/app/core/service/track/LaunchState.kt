package app.core.service.track

import app.asset.crypto.MmkvPrefs

/** Whether this run of the app is its first: decided once a process, from a mark kept in MMKV. */
object LaunchState {
    private const val LAUNCHED_KEY = "launch_state_launched"

    private val firstLaunch: Boolean by lazy {
        val first = !MmkvPrefs.containsKey(LAUNCHED_KEY)
        if (first) MmkvPrefs.putBoolean(LAUNCHED_KEY, true)
        first
    }

    fun isFirstLaunch(): Boolean = firstLaunch
}
