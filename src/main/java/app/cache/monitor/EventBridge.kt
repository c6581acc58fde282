/*
 * A singleton EventSink that forwards each call to AnalyticsProxy.instance(), fetched anew every
 * time; setProgress, setVisibility and setColor pass their integer to the level start, finish and
 * fail reports.
 */
package app.cache.monitor

import app.analytics3.AnalyticsProxy
import app.config.EventSink

object EventBridge : EventSink {

    /**
     * Static alias for Java callers that goes through sendEvent, so both paths end in the same
     * logEvent call.
     */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>) = sendEvent(name, params)

    override fun showMessage(message: String) {
        AnalyticsProxy.instance().send(message)
    }

    override fun sendEvent(name: String, params: Map<String, String>) {
        AnalyticsProxy.instance().logEvent(name, params)
    }

    override fun setProgress(value: Int) {
        AnalyticsProxy.instance().reportLevelStart(value)
    }

    override fun setVisibility(mode: Int) {
        AnalyticsProxy.instance().reportLevelFinish(mode)
    }

    override fun setColor(value: Int) {
        AnalyticsProxy.instance().reportLevelFail(value)
    }
}
