package app.cache.monitor.core.listener

import android.app.Activity

/** Told when the current screen's title is shown or hidden. */
fun interface StateListener {
    fun onStateChanged(activity: Activity, visible: Boolean)
}
