package app.foreground

import androidx.lifecycle.Observer
import app.activitytracker.ActivityTracker

/** Watches one stay in the background: when the app comes back, the tracked screen's resume is counted and it is told it is in the foreground. */
class SessionWatcher {
    private var watching = false

    fun startSessionWatch() {
        if (watching) return
        watching = true
        val foreground = ActivityTracker.getInstance().getForeground()
        foreground.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (!value) return
                foreground.removeObserver(this)
                watching = false
                val tracker = ForegroundTracker.getInstance()
                tracker.incrementResumeCount()
                tracker.getCurrentAwareActivity()?.setForeground(true)
            }
        })
    }

    companion object {
        private val shared by lazy { SessionWatcher() }

        @JvmStatic
        fun getSharedLazy(): SessionWatcher = shared
    }
}
