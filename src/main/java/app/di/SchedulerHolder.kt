/*
 * Builds an AppProvider in two steps: schedule stores an AppModule, and build reads its
 * Application once and returns a provider that keeps returning that same instance.
 */
package app.di

import android.app.Application

/** Builds the [AppProvider] from the [AppModule] scheduled at start-up. */
object SchedulerHolder {
    fun scheduler(): Builder = Builder()

    class Builder {
        private lateinit var module: AppModule

        fun schedule(module: AppModule): Builder = apply { this.module = module }

        // schedule must be called first, otherwise reading the lateinit module throws
        // UninitializedPropertyAccessException.
        fun build(): AppProvider {
            val application = module.provideApplication()
            return object : AppProvider {
                override fun getAppContext(): Application = application
            }
        }
    }
}
