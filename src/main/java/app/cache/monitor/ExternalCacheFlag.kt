package app.cache.monitor

import android.content.Context
import android.content.pm.ApplicationInfo

/** Flags the start-up sets from the app: the context to read them from, and whether privacy was agreed. */
object ExternalCacheFlag {
    private var provider: (() -> Context)? = null
    private var inBackground = false

    fun setProvider(provider: () -> Context) {
        this.provider = provider
    }

    fun setInBackground(value: Boolean) {
        inBackground = value
    }

    /** Whether the app is built debuggable. */
    fun isDebug(): Boolean =
        (provider?.invoke()?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
