/*
 * Forwards each application lifecycle callback to an AppComponent built by the subclass, always
 * after the platform's own handling. The component is built lazily on first access, which is in
 * attachBaseContext, so it exists before onCreate.
 */
package app.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

abstract class BaseApplication : Application() {

    val component: AppComponent by lazy { createComponent() }

    abstract fun createComponent(): AppComponent

    override fun onCreate() {
        super.onCreate()
        // initialize is called before the component's own onCreate.
        component.initialize(this)
        component.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed before the component is first touched, so classes it loads can
        // come from secondary dex files.
        MultiDex.install(this)
        // This first access runs createComponent, so the subclass builds the component here,
        // before onCreate.
        component.attachBaseContext(base)
    }

    override fun onTerminate() {
        super.onTerminate()
        component.onTerminate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        component.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        component.onTrimMemory(level)
    }
}
