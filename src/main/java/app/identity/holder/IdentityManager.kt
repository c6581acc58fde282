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
}
