/*
 * Gives activities a lazily built StateHolder, which supplies event flows and a lifecycle-bound
 * stream transformer, plus a cache of looked-up views keyed by id. Cached views stay until
 * clearViews is called, so a replaced content view can leave stale entries until then.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.ExposeXApp
import app.binding.host.BindingHost
import app.state.StateHolder
import io.reactivex.rxjava3.core.ObservableTransformer

abstract class BaseActivity : BaseActivity2(), BindingHost {

    /**
     * Built on first use, so the holder is created only once eventFlow or lifecycleTransformer is
     * called.
     */
    private val stateHolder by lazy { StateHolder(this) }

    override fun <T> eventFlow(): StateHolder.EventFlow<T> {
        return stateHolder.eventFlow()
    }

    /** Ends a stream when this activity is destroyed. */
    fun <T : Any> lifecycleTransformer(): ObservableTransformer<T, T> = stateHolder.bindToLifecycle()

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Runs after super, so the bundle already holds the framework-written state when
        // ExposeXApp.removeSaveInstance receives it.
        ExposeXApp.removeSaveInstance(savedInstanceState)
    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        // For a missing id, the non-local return leaves the whole function with null and stores
        // nothing, so a later call looks the view up again; a found view is cached and reused from
        // then on.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
