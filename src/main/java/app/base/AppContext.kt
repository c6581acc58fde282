/*
 * Process-wide holder of the AppProvider that is set once. The application, getText and getString
 * members all read through that provider, so initAppProvider must run before any of them.
 */
package app.base

import android.app.Application
import app.di.AppProvider

object AppContext{
    lateinit var appProvider: AppProvider
        private set

    // 只在首次调用时保存 provider，之后的调用被忽略
    fun initAppProvider(provider: AppProvider) {
        if(!::appProvider.isInitialized){
            // The second check inside the lock stops two racing first calls from both assigning.
            synchronized(this){
                if(!::appProvider.isInitialized){
                    appProvider = provider
                }
            }
        }
    }

    /**
     * Reading this before initAppProvider throws UninitializedPropertyAccessException from the
     * lateinit field.
     */
    val application: Application
        get() {
            return appProvider.getAppContext()
        }


    fun getText(resId: Int): CharSequence {
        return application.getText(resId)
    }

    fun getString(resId: Int): String {
        return application.getString(resId)
    }
}
