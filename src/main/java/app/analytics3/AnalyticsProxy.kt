package app.analytics3

import app.ads.impl.LazyHolder
import app.log.core.Log2

/** Holds the analytics reporter that start-up sets; until then events only go to the log. */
class AnalyticsProxy : LazyHolder<AnimationState>() {

    override fun create(): AnimationState = object : AnimationState {
        override fun reportLevelStart(level: Int) = send("level_start $level")

        override fun reportLevelFinish(level: Int) = send("level_finish $level")

        override fun reportLevelFail(level: Int) = send("level_fail $level")

        override fun logEvent(eventName: String, params: Map<String, String>) = send("$eventName $params")

        override fun send(eventName: String) = Log2.verbose(eventName)
    }

    companion object {
        @JvmStatic
        val instance = AnalyticsProxy()

        /** The current reporter. */
        @JvmStatic
        fun instance(): AnimationState = instance.getOrCreate()
    }
}
