package app.scenarios.bridge

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Singleton that holds application state.
 */
@SuppressLint("StaticFieldLeak")
internal object AppState {
    private var appContext: Context? = null
    private val initializedFlow = MutableStateFlow(false)

    fun initContext(context: Context) {
        if (appContext != null) return
        appContext = context
    }

    fun getAppContext(): Context {
        return appContext!!
    }

    fun isReady(): Boolean {
        return initializedFlow.value
    }

    fun getInitializedFlow(): MutableStateFlow<Boolean> = initializedFlow

    /**
     * Sets the ready state.
     */
    fun setReady(ready: Boolean) {
        initializedFlow.value = ready
    }
}
