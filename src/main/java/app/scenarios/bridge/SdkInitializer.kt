package app.scenarios.bridge

import android.app.Application
import android.content.Context
import app.crypt.strings.StringDecoder
import app.push.manager.PushManager
import com.jni.strings.NativeStringDecoder

internal object SdkInitializer : Initializer {
    private val scenarioListeners = ListenerRegistry()
    private var featureFlags: Int = 0xFF  // All feature bits set by default

    /**
     * Sets the feature flags for selective module initialization.
     * 
     * @param flags Bitmask of features to enable
     */
    fun setFeatureFlags(flags: Int) {
        featureFlags = flags
    }

    fun setDebugEnabled(enabled: Boolean) {
        AppState.setReady(enabled)
    }

    fun dispatchEvent(key: String, value: String) {
        Logger.logDebug(
            StringDecoder.decode(byteArrayOf(), 87),
            NativeStringDecoder.decode(byteArrayOf(), 248) + key + NativeStringDecoder.decode(byteArrayOf(), 202) + value + "]"
        )
        scenarioListeners.dispatch(key, value)
    }

    override fun attach(ctx: Context) {
        val baseContext = if (ctx is Application) ctx else ctx.applicationContext
        AppState.initContext(baseContext)
        PushManager.CoreModule.attach(baseContext)
    }

    override fun getModules(): Any {
        val modules = listOf(
            PushManager.CoreModule.getModules()
        )
        if (AppState.isReady()) {
            modules.forEach { module ->
                Logger.logDebug(
                    NativeStringDecoder.decode(byteArrayOf(), 208),
                    NativeStringDecoder.decode(byteArrayOf(), 123) + module
                )
            }
        }
        return modules
    }
    
    /**
     * Adds a scenario listener to receive events.
     *
     * @param listener The listener to add
     * @return true if added, false if already present
     */
    fun addListener(listener: ScenarioListener): Boolean = scenarioListeners.add(listener)

    /**
     * Removes a scenario listener.
     *
     * @param listener The listener to remove
     * @return true if removed, false if not found
     */
    fun removeListener(listener: ScenarioListener): Boolean = scenarioListeners.remove(listener)

    override fun init(ctx: Context) {
        val baseContext = if (ctx is Application) ctx else ctx.applicationContext
        AppState.initContext(baseContext)
        
        val enabled = AppState.isReady()
        if (enabled) {
            // Selective module initialization based on feature flags
            if ((featureFlags and 1) != 0) {
                PushManager.CoreModule.init(baseContext)
            }
            Logger.logDebug(
                NativeStringDecoder.decode(byteArrayOf(), 77),
                StringDecoder.decode(byteArrayOf(), 208) + featureFlags
            )
        } else {
            PushManager.CoreModule.init(baseContext)
        }
    }

    override fun isInitialized(): Boolean {
        return PushManager.CoreModule.isInitialized()
    }
}
