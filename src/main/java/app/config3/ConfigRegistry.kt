/*
 * Gathers the key-value settings from each ConfigProvider that JsonStore lists into one shared
 * map. The map is filled once, when the object first initializes, and getValue reads values back
 * as the caller's type.
 */
package app.config3

import app.core2.Logger
import app.sdk.bridge.JsonStore
import com.jni.strings.NativeStringDecoder

object ConfigRegistry {

    @JvmField
    val configMap: HashMap<String, Any> = HashMap()

    fun loadConfigs() {
        val providers = JsonStore.listAll(ConfigProvider::class.java)
        for (provider in providers) {
            val config = provider.config
            // putAll lets a later provider overwrite an earlier provider's value for the same key.
            configMap.putAll(config)
        }
        Logger.logWarning(NativeStringDecoder.decodeString(byteArrayOf(), 114) + configMap)
    }

    init {
        loadConfigs()
    }

    fun <T> getValue(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return configMap[key] as? T
    }
}
