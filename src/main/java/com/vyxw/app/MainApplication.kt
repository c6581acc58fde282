package com.vyxw.app

import android.app.Application
import app.ads.lifecycle.AppContextHolder
import app.base.AppComponent
import app.base.BaseApplication
import app.init.lifecycle.SdkManager
import app.network.util.AnalyticsClient

/** The app's Application: its start-up runs through [Startup] and the plugins the manifest names. */
class MainApplication : BaseApplication() {

    override fun createComponent(): AppComponent = Startup(this)

    class Startup(application: Application) : AppComponent(application) {
        override fun onCreateApp() {
            AppContextHolder.init(resolvedApplication())
            AnalyticsClient.init(resolvedApplication())
            SdkManager.getInstance().init(resolvedApplication())
        }

        /** The meta-data value that marks a start-up plugin in the manifest. */
        override fun metaKey(): String = PLUGIN_META_KEY
    }

    companion object {
        const val PLUGIN_META_KEY = "app.startup.plugin"
    }
}
