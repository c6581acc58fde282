package app.activitymanager

import android.app.Application
import app.core.AppCore
import app.init.lifecycle.SdkManager

/** The Application the SDK was started with, and page opening by route path. */
class AppManager private constructor() {
    companion object {
        @JvmStatic
        val instance: Companion
            get() = this

        @JvmStatic
        fun getApplication(): Application = SdkManager.getInstance().application

        @JvmStatic
        fun getForegroundState(): Application = getApplication()

        @JvmStatic
        fun openPage(path: String) {
            AppCore.request(path).load(getApplication()) {}
        }
    }
}
