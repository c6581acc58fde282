package app.config.feature.gate

import app.cache.monitor.ProcessChecker

/** Process and device switches the foreground tracker reads. */
object FeatureGate {
    fun isMainProcess(): Boolean = ProcessChecker.current().isMainProcess

    /** Whether to wait after closing the activities: nothing in the code asks for it. */
    fun shouldDelayAfterFinish(): Boolean = false
}
