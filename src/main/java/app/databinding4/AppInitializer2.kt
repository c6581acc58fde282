/*
 * Finds every AppInitializer service through loadServices and calls initialize on each with the
 * application.
 */
package app.databinding4

import android.app.Application

object AppInitializer2 {

    fun initModules(application: Application) {
        loadServices(
            clazz = AppInitializer::class.java
        )?.forEach { service->
            service.initialize(
                application,
            )
        }
    }
}
