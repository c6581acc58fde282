package app.identity.holder

import app.info.AppInfo

/** The identity the app runs under: the app info it is delegated to, reset on request. */
object IdentityManager {
    var delegate: AppInfo? = null
        private set

    fun setDelegate(info: AppInfo) {
        delegate = info
    }

    fun onReset() {
        delegate?.reset()
    }

    /** Asks the identity to refresh; the session answer it brings is posted to SyncViewModel's result. */
    fun onStart() {
        delegate?.refresh()
    }
}
