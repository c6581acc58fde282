package app.ads.impl.init

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/** Finds the start-up plugins ([SdkInitializer]) named in the manifest and runs their phases. */
object PluginRegistry {

    class StartupManager private constructor() {
        private val plugins = mutableListOf<SdkInitializer>()
        private var loaded = false

        /**
         * Loads every plugin whose manifest meta-data value is [metaKey] (its name is the class), highest
         * priority first, then runs its start-up phases; a plugin is only debug-initialized in the main process.
         */
        fun initPlugins(application: Application, context: Context, metaKey: String) {
            loadOnce(context, metaKey)
            val mainProcess = Application.getProcessName() == application.packageName
            for (plugin in plugins) {
                plugin.initWithPriority(application, plugin.getPriority())
                plugin.initWithContext(application, context, mainProcess)
                plugin.initSdk(application)
                plugin.initDebug(application, mainProcess)
            }
        }

        fun dispatchAttach(application: Application, base: Context, metaKey: String) {
            loadOnce(base, metaKey)
            plugins.forEach { it.attachBaseContext(application, base, true) }
        }

        fun dispatchCreate(application: Application) = plugins.forEach { it.initOnCreate(application) }

        /** The plugins have no start phase of their own. */
        fun dispatchStart(application: Application) = Unit

        fun dispatchTerminate(application: Application) = plugins.forEach { it.onTerminate(application) }

        fun dispatchTrimMemory(application: Application, level: Int) =
            plugins.forEach { it.onTrimMemory(application, level) }

        fun dispatchLowMemory(application: Application) = plugins.forEach { it.onLowMemory(application) }

        /** Reads the manifest once, at the first phase (attach), even when it names no plugin. */
        private fun loadOnce(context: Context, metaKey: String) {
            if (loaded) return
            plugins.addAll(load(context, metaKey))
            loaded = true
        }

        private fun load(context: Context, metaKey: String): List<SdkInitializer> {
            val meta = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                ?: return emptyList()
            return meta.keySet().filter { meta.getString(it) == metaKey }.mapNotNull { name ->
                try {
                    Class.forName(name).getDeclaredConstructor().apply { isAccessible = true }
                        .newInstance() as SdkInitializer
                } catch (e: ReflectiveOperationException) {
                    Log.w("PluginRegistry", "Can't load start-up plugin $name", e)
                    null
                }
            }.sortedByDescending { it.getPriority() }
        }

        companion object {
            private val shared by lazy { StartupManager() }

            @JvmStatic
            fun getInstance(): StartupManager = shared
        }
    }
}
