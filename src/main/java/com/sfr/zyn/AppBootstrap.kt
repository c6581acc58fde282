package com.sfr.zyn

import android.app.Application

/** The app's bootstrap, the first start-up plugin's work (com.m.phn.BootstrapInitializer): it keeps the Application. */
object AppBootstrap {
    lateinit var application: Application
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
