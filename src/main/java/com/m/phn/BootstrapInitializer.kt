/*
 * Implements an SdkInitializer whose only work is to pass the application to AppBootstrap.init
 * when initDebug is called, whatever the debug flag; the other lifecycle callbacks are empty.
 */
package com.m.phn

import android.app.Application
import android.content.Context
import com.sfr.zyn.AppBootstrap

class BootstrapInitializer : app.ads.impl.init.SdkInitializer {

    /**
     * Reports Int.MAX_VALUE, the largest possible Int, as this initializer's priority.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun initDebug(application: Application, debug: Boolean) {
        AppBootstrap.init(application)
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
