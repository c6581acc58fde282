package app.cache.monitor

import app.activitytracker.AdaptState

/** The report record of a start; its state is the app's switch. What it loads is not in the first commit. */
object RecordItem {
    val state: AdaptState get() = AdaptState.getInstance()

    fun load() = Unit
}
