package app.common.sdk.core.action

import android.app.Activity

/** Recreates the activity, so that its screen reads the state it shows anew. */
class ActivityTask(private val activity: Activity) : Runnable {
    override fun run() {
        activity.recreate()
    }
}
