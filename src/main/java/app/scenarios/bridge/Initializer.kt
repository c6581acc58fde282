package app.scenarios.bridge

import android.content.Context
import app.crypt.strings.StringDecoder

internal interface Initializer {
    fun attach(ctx: Context)

    fun init(ctx: Context)

    fun isInitialized(): Boolean

    fun getModules(): Any

    companion object {
        private val lazyInstance = lazy { ScenarioHub.getInstance() }
        val TAG: String = StringDecoder.decode(byteArrayOf(), 3)

        @JvmStatic
        val instance: SdkInitializer
            get() = lazyInstance.value

    }
}
