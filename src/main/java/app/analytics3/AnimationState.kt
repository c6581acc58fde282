package app.analytics3

/** The app's analytics reporter, as [app.analytics.bridge2.AnalyticsReporter] implements it. */
interface AnimationState {
    fun reportLevelStart(level: Int)

    fun reportLevelFinish(level: Int)

    fun reportLevelFail(level: Int)

    fun logEvent(eventName: String, params: Map<String, String>)

    fun send(eventName: String)
}
