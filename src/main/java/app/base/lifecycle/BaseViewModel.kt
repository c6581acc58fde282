/*
 * Base view model that gets the application from AppContext rather than a constructor argument and
 * creates its StateHolder on first access, registering it for disposal then.
 */
package app.base.lifecycle

import android.app.Application
import androidx.lifecycle.ViewModel
import app.base.AppContext
import app.state.StateHolder

abstract class BaseViewModel : ViewModel() {

    inline fun <reified T> getApplicationAs(): T {
        return getApplication() as T
    }

    fun getApplication(): Application {
        return AppContext.application
    }

    // Disposed together with the view model once it is cleared.
    val stateHolder: StateHolder by lazy {
        StateHolder().also { holder ->
            addCloseable(DisposeOnClose(holder))
        }
    }
}
