package app.request.util

import app.cache.monitor.AppManager

/**
 * The app's background sync, held back until the first screen that shows ads (an AdMarker, the launcher) has
 * resumed ([app.lifecycle4.ActivityWatcher]): then the session refresh and the sync count run.
 */
object SyncManager {
    @JvmStatic
    fun resumeSync() = AppManager.launchBackgroundWork()
}
