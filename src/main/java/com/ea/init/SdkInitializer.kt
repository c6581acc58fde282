/*
 * Plugs into the ads SDK initializer contract with priority 1. Only the debug hook does any work:
 * when enabled, it logs a message and registers ActivityWatcher on the application. All other
 * hooks are empty.
 */
package com.ea.init

import android.app.Application
import android.content.Context
import app.lifecycle4.ActivityWatcher
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class SdkInitializer : app.ads.impl.init.SdkInitializer {

    override fun getPriority(): Int = 1

    override fun initDebug(application: Application, enabled: Boolean) {
        // When debug is disabled, nothing is logged and no watcher is registered.
        if (!enabled) return
        Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 53), NativeStringDecoder.decodeString(byteArrayOf(), 194))
        ActivityWatcher.instance.register(application)
    }

    override fun initWithContext(application: Application, context: Context, baseActivity: Boolean) {}

    override fun initWithPriority(application: Application, priority: Int) {}

    override fun initSdk(application: Application) {}

    override fun initOnCreate(application: Application) {}
}
