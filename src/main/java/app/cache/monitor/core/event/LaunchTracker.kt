/*
 * Records SystemClock.elapsedRealtime for each named start-up phase; a repeated phase overwrites
 * its time but keeps its first position in the LinkedHashMap's iteration order.
 */
package app.cache.monitor.core.event

import android.os.SystemClock

/** The time each start-up phase was reached. */
object LaunchTracker {
    val phases = LinkedHashMap<String, Long>()

    private fun mark(phase: String) {
        phases[phase] = SystemClock.elapsedRealtime()
    }

    fun beforeInit() = mark("beforeInit")
    fun afterIdentityReady() = mark("afterIdentityReady")
    fun afterScheduling() = mark("afterScheduling")
    fun onFirstRecord() = mark("onFirstRecord")
}
