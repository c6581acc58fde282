/*
 * Forwards level progress and named events from the AnimationState interface to the
 * AnalyticsDispatcher singleton. Level numbers are sent as strings, and finish and fail pass an
 * empty second argument. logEvent starts from the map returned by AnalyticsBuilder.collectInfo,
 * logs it, then dispatches it with AppContextHolder.context; send goes through logEvent with an
 * empty map.
 */
package app.analytics.bridge2

import app.analytics.events.AnalyticsDispatcher
import app.analytics3.AnimationState
import app.analytics3.AnalyticsBuilder
import app.logging4.info
import app.crypt.strings.StringDecoder
import app.network.util.AnalyticsClient as AppContextHolder
import com.jni.strings.NativeStringDecoder

class AnalyticsReporter : AnimationState {
    override fun reportLevelStart(level: Int) {
        AnalyticsDispatcher.getInstance().startLevel(level.toString())
    }

    override fun reportLevelFinish(level: Int) {
        AnalyticsDispatcher.getInstance().finishLevel(level.toString(), "")
    }

    override fun reportLevelFail(level: Int) {
        AnalyticsDispatcher.getInstance().failLevel(level.toString(), "")
    }

    override fun logEvent(eventName: String, params: Map<String, String>) {
        val allParams = AnalyticsBuilder.getInstance().collectInfo(false)
        // putAll makes caller params replace collected entries that have the same key, and an
        // empty params map leaves the collected info unchanged.
        if (params.isNotEmpty()) allParams.putAll(params)
        info(
            NativeStringDecoder.decode(byteArrayOf(), 26),
            "$eventName${StringDecoder.decodeAndDecrypt(byteArrayOf(), 252)}$allParams",
        )
        AnalyticsDispatcher.getInstance().event(AppContextHolder.context, eventName, allParams)
    }

    override fun send(eventName: String) = logEvent(eventName, HashMap())

    companion object {
        @JvmField
        val tag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 76)
    }
}
