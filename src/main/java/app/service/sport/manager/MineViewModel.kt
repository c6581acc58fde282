package app.service.sport.manager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.binding.cache.PackageUtils
import app.crashlog.AppInfoHelper
import app.ui.fragment2.ActivityTracker
import app.ui.main.screen.menu.SettingsFragment

/** What the profile tab's rows do: the settings page, and the installed app's version (its about row). */
object MineViewModel {

    /** Opens the settings page over the current screen; back returns to it. */
    fun showSettings() {
        val activity = ActivityTracker.currentActivity as? FragmentActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SettingsFragment.getInstance())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** The first commit holds no messages page: there is nothing to open. */
    fun showMessages() {}

    /** The first commit holds no orders page: there is nothing to open. */
    fun showOrders() {}

    fun currentUser(): InstalledApp = InstalledApp

    /** The installed app. */
    object InstalledApp {
        /** Its version code ([Detail.value]) and name ([Detail.version]), as the package manager has them. */
        fun findDetail(context: Context): Detail = Detail(
            PackageUtils.getCurrentVersionCode(context).toString(),
            PackageUtils.getCurrentVersionName(context)
        )

        /** Shows its version, as the home tab's version row does (no update source is in the first commit). */
        fun open(activity: AppCompatActivity) = AppInfoHelper.showVersionInfo()
    }

    class Detail(val value: String, val version: String)
}
