package app.ads.impl.init

import android.app.Application
import android.content.Context

/**
 * A start-up plugin. The Application finds each one through a manifest meta-data entry whose name is the
 * class and whose value is the app's meta key (see [PluginRegistry]); every phase has an empty default.
 */
interface SdkInitializer {
    fun getPriority(): Int = 0

    fun attachBaseContext(application: Application, base: Context, debug: Boolean) {}

    fun initOnCreate(application: Application) {}

    fun initWithPriority(application: Application, level: Int) {}

    fun initWithContext(app: Application, ctx: Context, debug: Boolean) {}

    fun initSdk(application: Application) {}

    fun initDebug(application: Application, debug: Boolean) {}

    fun onTerminate(application: Application) {}

    fun onTrimMemory(application: Application, level: Int) {}

    fun onLowMemory(application: Application) {}
}
