package app.async.text

import android.content.Intent
import android.content.pm.ApplicationInfo
import app.base.AppContext

/** Reads the apps on the device through the package manager: those with a launcher entry, and their labels. */
object AnalyticsClient {
    fun getLauncherApplications(): List<ApplicationInfo> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return AppContext.application.packageManager.queryIntentActivities(intent, 0)
            .map { it.activityInfo.applicationInfo }
    }

    fun labelFor(packageName: String): String {
        val pm = AppContext.application.packageManager
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    }
}
