/*
 * Sends one app_open event through the current reporter, with the activity's simple class name and
 * the intent's action, empty when it has none.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import app.analytics3.AnalyticsProxy

/** Reports how the app was opened. */
object AnalyticsClient {
    @JvmStatic
    fun onAppCreate(activity: Activity, intent: Intent) {
        AnalyticsProxy.instance().logEvent(
            "app_open",
            mapOf("screen" to activity.javaClass.simpleName, "action" to (intent.action ?: "")),
        )
    }
}
