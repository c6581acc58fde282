/*
 * Logs a "screen" event to AnalyticsProxy's shared instance, with the activity's simple class name
 * as its one parameter.
 */
package app.core.ui.common.screen

import android.app.Activity
import app.analytics3.AnalyticsProxy

/** Reports the screens the user opens. */
object AnalyticsClient {
    @JvmStatic
    fun trackScreen(activity: Activity) {
        AnalyticsProxy.instance().logEvent("screen", mapOf("screen" to activity.javaClass.simpleName))
    }
}
