/*
 * Wires screen-size adaptation into AutoSizeConfig. init() registers a listener that runs before
 * each activity is adapted: it refreshes the stored screen size and picks a design size by
 * orientation. init() then exempts every excluded activity whose class can be loaded. The list of
 * excluded names is empty, so no activity is exempted.
 */
package app.activitytracker

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

object AutoSizeInitializer {

    private fun getExcludedActivityNames(): List<String> {
        return listOf<String>()
    }

    private fun cancelAdaptOfActivities() {
        loadExcludedActivities()
            .filterNotNull()
            .forEach { clazz ->
                AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(clazz)
            }
    }

    private fun setAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(
            AdaptListener()
        )
    }

    class AdaptListener: onAdaptListener {
        override fun onAdaptBefore(target: Any?, activity: Activity) {
            // The screen size is read twice; index 0 holds the width and index 1 the height.
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(activity)[0]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(activity)[1]

            // Landscape uses a 640x360 dp design, and any other orientation value uses 360x640.
            val orientation = activity.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360)
            } else {
                AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640)
            }
        }

        override fun onAdaptAfter(target: Any?, activity: Activity) {
        }
    }

    private fun loadExcludedActivities(): List<Class<*>?> {
        // A name whose class fails to load becomes null, and cancelAdaptOfActivities drops it
        // through filterNotNull.
        return getExcludedActivityNames().map { className ->
            try { Class.forName(className) } catch (e: Exception) { null }
        }
    }

    fun init() {
        setAdaptListener()
        cancelAdaptOfActivities()
    }
}
