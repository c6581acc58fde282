package app.analytics3

/** Forwards the app's analytics calls to the backend set by resetValue; drops them while none is set. */
class AnalyticsProxy private constructor() {
    private var backend: AnimationState? = null

    fun resetValue(value: AnimationState?) {
        backend = value
    }

    fun send(eventName: String) {
        backend?.send(eventName)
    }

    fun sendEvent(eventName: String, params: Map<String, String>) {
        backend?.logEvent(eventName, params)
    }

    fun setBadgeCount(level: Int) {
        backend?.reportLevelStart(level)
    }

    fun setVolume(level: Int) {
        backend?.reportLevelFinish(level)
    }

    fun setProgress(level: Int) {
        backend?.reportLevelFail(level)
    }

    companion object {
        @JvmStatic
        val instance by lazy { AnalyticsProxy() }
    }
}
