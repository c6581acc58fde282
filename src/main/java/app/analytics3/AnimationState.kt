package app.analytics3

/** The analytics backend that AnalyticsProxy forwards to (e.g. app.analytics.bridge2.AnalyticsReporter). */
interface AnimationState {
    fun reportLevelStart(level: Int)

    fun reportLevelFinish(level: Int)

    fun reportLevelFail(level: Int)

    fun logEvent(eventName: String, params: Map<String, String>)

    fun send(eventName: String)
}
