/*
 * Startup hook registered at middle priority. Of its SdkInitializer callbacks, only
 * initWithContext does any work, and it installs a fresh AnalyticsReporter on the analytics proxy.
 */
package com.payment

import android.app.Application
import android.content.Context
import app.ads.impl.init.InitPriority
import app.ads.impl.init.SdkInitializer
import app.analytics.bridge2.AnalyticsReporter
import app.analytics3.AnalyticsProxy

/**
 * 启动初始化
 */
class StartupInitializer : SdkInitializer {
    override fun getPriority(): Int {
        return InitPriority.middle()
    }

    override fun initSdk(application: Application) {

    }

    override fun initDebug(application: Application, debug: Boolean) {

    }

    override fun initOnCreate(application: Application) {

    }

    override fun initWithPriority(application: Application, priority: Int) {

    }

    override fun initWithContext(
        application: Application,
        context: Context,
        initOnMain: Boolean
    ) {
        // Returns early unless called for main-thread initialization, so the reporter is installed
        // only on that path.
        if (!initOnMain) return

        // Each qualifying call passes a newly created AnalyticsReporter to resetValue.
        AnalyticsProxy.instance.resetValue(AnalyticsReporter())
    }
}
