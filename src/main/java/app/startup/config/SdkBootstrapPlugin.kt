package app.startup.config

import android.app.Application
import android.content.Context
import app.ads.impl.init.SdkInitializer

/** Start-up plugin: hands the Application's attach and create to [SdkBootstrap]. */
internal class SdkBootstrapPlugin : SdkInitializer {
    override fun attachBaseContext(application: Application, base: Context, debug: Boolean) =
        SdkBootstrap.instance.attachContext(application, base)

    override fun initOnCreate(application: Application) = SdkBootstrap.instance.initApplication(application)
}
