package com.vyxw.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.lifecycle.AppContextHolder
import app.asset.crypto.NamespacedPrefs
import app.base.AppComponent
import app.base.BaseApplication
import app.identity.impl.DeviceIdentityProvider
import app.info.AppInfo
import app.launch.bridge.LoaderConfig
import app.lifecycle.foreground.BaseAppStartup
import app.prefs3.SettingsStore
import app.core.AppCore
import app.init.lifecycle.SdkManager
import app.lifecycle.impl.LifecycleModuleImpl
import app.network.util.AnalyticsClient
import com.tencent.mmkv.MMKV

/** The app's Application: its start-up runs through [Startup] (the phases of [BaseAppStartup]) and the plugins the manifest names. */
class MainApplication : BaseApplication() {

    override fun createComponent(): AppComponent = Startup(this)

    class Startup(application: Application) : BaseAppStartup(application) {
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

        /** Privacy is agreed once the consent dialog has stored when the user agreed (MMKV, opened here if not yet). */
        override fun getLoaderConfig(): LoaderConfig = object : LoaderConfig {
            override fun isPrivacyAgreed(): Boolean {
                if (MMKV.getRootDir() == null) MMKV.initialize(appContext)
                return SettingsStore.instance.getLongA() > 0
            }
        }

        /** The app info that AppManager starts with. */
        override fun createTarget(): AppInfo = DeviceIdentityProvider()

        /** The meta-data value that marks a start-up plugin in the manifest. */
        override fun metaKey(): String = PLUGIN_META_KEY
    }

    companion object {
        const val PLUGIN_META_KEY = "app.startup.plugin"
    }
}
