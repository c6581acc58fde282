/*
 * Keeps the Application for later lookups and runs startup in a fixed order: each AppInitializer
 * that JsonStore lists, then the key-value store, then activity tracking.
 */
package app.core2

import android.app.Application
import app.module.plugin.config.AppInitializer
import app.prefs2.KeyValueStoreDelegate
import app.sdk.bridge.JsonStore
import app.ui.fragment2.ActivityTracker

object AppHolder {
    /**
     * Logger writes nothing unless this is true, and it starts false.
     */
    var enabled = false
    lateinit var application: Application

    fun init(application: Application) {
        // Assigned first, so application is already readable while the initializers run.
        this.application = application
        dispatchInit(application)
        KeyValueStoreDelegate.initialize(application)
        ActivityTracker.register(application)
    }

    fun dispatchInit(application: Application) {
        for (initializer in JsonStore.listAll(AppInitializer::class.java)) {
            initializer.initialize(application)
        }
    }
}
