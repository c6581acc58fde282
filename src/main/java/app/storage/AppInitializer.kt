/*
 * Plugs into the SdkInitializer lifecycle only to install an MMKV-backed store into PrefsStore,
 * and every other hook is a no-op. Its priority is whatever AesUtil.defaultPriority() returns.
 */
package app.storage

import android.app.Application
import android.content.Context
import app.ads.impl.init.AesUtil
import app.ads.impl.init.SdkInitializer
import app.network.util.AnalyticsClient as AppContextHolder
import app.prefs.store.PrefsStore
import com.tencent.mmkv.MMKV

internal class AppInitializer : SdkInitializer {
    override fun initWithPriority(application: Application, level: Int) = Unit
    override fun initWithContext(
        app: Application,
        ctx: Context,
        debug: Boolean,
    ) {
        // When debug is false, neither MMKV nor PrefsStore is touched.
        if (!debug) return
        // MMKV must be initialized once before any store is opened
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(AppContextHolder.context)
        }
        // Each call sets a new MmkvStore, and that store does not open its MMKV instance until it
        // is first read or written.
        PrefsStore.getInstance().setStore(MmkvStore())
    }

    override fun initSdk(application: Application) = Unit
    override fun initDebug(
        application: Application,
        debug: Boolean,
    ) = Unit

    override fun initOnCreate(application: Application) = Unit
    override fun getPriority(): Int = AesUtil.defaultPriority()
}
