package app.ui.state

import android.app.Activity
import androidx.fragment.app.Fragment

/** Told when a binding screen (activity or fragment) is resumed or paused. */
interface ScreenCallback {
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)

    interface Listener {
        fun onResumed(fragment: Fragment)
        fun onPaused(fragment: Fragment)
    }
}
