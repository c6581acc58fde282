/*
 * Fragment base that creates its StateHolder on the first eventFlow call. It caches views found
 * under the fragment's root view and drops them in onDestroyView, so views from a torn-down
 * hierarchy are not handed out.
 */
package app.base

import android.view.View
import app.binding.host.BindingHost
import app.state.StateHolder

abstract class BaseFragment2  : BaseFragment(), BindingHost {

    var viewCache = mutableMapOf<Int, View>()
    private val presenter : StateHolder by lazy{
        StateHolder(this)
    }

    override fun <T> eventFlow(): StateHolder.EventFlow<T> {
        return presenter.eventFlow()
    }

    inline fun <reified R> withActivity(action: (R) -> Unit) : R? {
        val activity = getActivity() as? R
        if(activity != null){
            action(activity)
        }
        return activity
    }

    override fun findCachedView(id: Int): View? {
        val map = viewCache
        // Gives null when view is null, before onCreateView or after onDestroyView, and nulls are
        // not cached.
        return map[id] ?: (view?.findViewById<View>(id))?.also { map[id] = it }
    }

    override fun clearViewCache(){
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
