/*
 * Hooks into SDK startup, and only the debug hook does any work. In debug runs it registers a
 * FilterManager filter. The filter passes a descriptor only when AppManager's gate is enabled and
 * the descriptor's name differs from one decoded name, and it logs each decision with that name.
 * The other hooks are empty and the priority is 0.
 */
package com.ixletro.sdk

import android.app.Application
import android.content.Context
import app.log.core.Log2 as AppLog
import app.ads.loader2.FilterManager
import app.ads.impl.init.SdkInitializer
import app.crypt.strings.text.decode.StringDecoder
import app.config.RouteRegistry as BackManager
import app.manager.state.back.service.BackService
import app.cache.monitor.AppManager
import com.jni.strings.NativeStringDecoder

class StartupInitializer : SdkInitializer {

    /**
     * Resolved on first access; if navigate returns anything other than a BackService, the cast
     * throws.
     */
    private val service: BackService by lazy {
        BackManager.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 175)) as BackService
    }

    override fun initOnCreate(application: Application) {

    }

    override fun initWithContext(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun initDebug(application: Application, isDebug: Boolean) {
        // Release runs register no filter at all.
        if (!isDebug) {
            return
        }
        FilterManager.instance()
            .registerFilter { descriptor ->
                val isFilterEnabled = AppManager.isGateEnabled() && descriptor.name != NativeStringDecoder.decodeString(byteArrayOf(), 252)
                AppLog.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 248) + isFilterEnabled +
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 33) + descriptor.name)
                isFilterEnabled
            }
    }

    override fun initSdk(application: Application) {

    }

    /**
     * Fixed priority of 0 for this initializer.
     */
    override fun getPriority(): Int {
        return 0
    }

    override fun initWithPriority(application: Application, priority: Int) {

    }

}
