package com.vyxw.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.lifecycle.AppContextHolder
import app.asset.crypto.NamespacedPrefs
import app.base.AppComponent
import app.base.BaseApplication
import app.core.AppCore
import app.init.lifecycle.SdkManager
import app.lifecycle.impl.LifecycleModuleImpl
import app.network.util.AnalyticsClient

/** The app's Application: its start-up runs through [Startup] and the plugins the manifest names. */
class MainApplication : BaseApplication() {

    override fun createComponent(): AppComponent = Startup(this)

    class Startup(application: Application) : AppComponent(application) {
        /** The ad module: it reads the ad positions and starts the ad networks, and follows the screens. */
        private val adModule = LifecycleModuleImpl()

        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            adModule.onApplicationAttach(resolvedApplication(), base)
        }

        override fun onCreateApp() {
            val application = resolvedApplication()
            AppContextHolder.init(application)
            AnalyticsClient.init(application)
            NamespacedPrefs.init(application)
            SdkManager.getInstance().init(application)
            AppCore.init(application)
            adModule.preInit()
            adModule.onApplicationCreate(application)
            adModule.init(application)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: Bundle?) = adModule.onActivityCreate(activity)
                override fun onActivityResumed(activity: Activity) = adModule.onActivityResume(activity)
                override fun onActivityPaused(activity: Activity) = adModule.onActivityPause(activity)
                override fun onActivityDestroyed(activity: Activity) = adModule.onActivityDestroy(activity)
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            })
        }

        /** The meta-data value that marks a start-up plugin in the manifest. */
        override fun metaKey(): String = PLUGIN_META_KEY
    }

    companion object {
        const val PLUGIN_META_KEY = "app.startup.plugin"
    }
}
