/*
 * Implements an SdkInitializer with priority 1 that, only when debug is true, initializes AppCore,
 * the AppInitializer2 modules and AppHolder in that order; every other lifecycle callback does
 * nothing.
 */
package com.valdanex.oz

import android.app.Application
import android.content.Context
import app.ads.impl.init.SdkInitializer
import app.core.AppCore
import app.core2.AppHolder
import app.databinding4.AppInitializer2

class StartupInitializer : SdkInitializer {

    override fun getPriority(): Int = 1

    override fun initDebug(application: Application, debug: Boolean) {
        if (!debug) return
        AppCore.init(application)
        AppInitializer2.initModules(application)
        // Turns on AppHolder's enabled flag before AppHolder.init runs with the same application.
        AppHolder.enabled = true
        AppHolder.init(application)
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }

    override fun attachBaseContext(application: Application, base: Context, debug: Boolean) {
    }
}
