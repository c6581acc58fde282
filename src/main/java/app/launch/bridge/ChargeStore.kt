package app.launch.bridge

import app.base.AppContext
import app.binding.cache.ManifestMetaReader
import android.content.Context
import java.util.concurrent.Callable

/**
 * Reads the value stored under [key] and returns [defaultValue] when none is found.
 */
open class ChargeStore(private val appContext: Context = AppContext.application,
                       private val key: String,
                       private val defaultValue: String = "") : Callable<String> {
    override fun call(): String =
        ManifestMetaReader.readMetaData(appContext, key, defaultValue) ?: defaultValue
}
