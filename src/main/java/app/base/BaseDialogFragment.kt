/*
 * Base for dialog fragments that keeps one root view across view recreations, caches looked-up
 * child views until onDestroyView, and exposes coroutine scopes for the fragment and its host
 * activity. All three show variants do nothing while the fragment is already added, so repeated
 * calls do not stack a second display. Events come from a lazily built StateHolder.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.binding.host.BindingHost
import app.state.StateHolder
import app.ui.view.removeFromParent
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment : AppCompatDialogFragment(), BindingHost, PageNamed {

    private val stateHolder by lazy { StateHolder(this) }

    override fun <T> eventFlow(): StateHolder.EventFlow<T> {
        return stateHolder.eventFlow()
    }

    fun getFragmentScope(): CoroutineScope {
        return lifecycleScope
    }

    fun getActivityScope(): CoroutineScope? {
        // Null when the host is not a BaseActivity, including when the fragment is detached and
        // activity is null.
        return (activity as? BaseActivity)?.getScope()
    }

    /**
     * Kept after onDestroyView, so the next onCreateView returns this view instead of calling
     * createContentView again.
     */
    var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the cached root view, detaching it from its old parent first.
        rootView?.let {
            // A view that still has a parent cannot be added to a new container, so it is detached
            // before being returned.
            it.removeFromParent()
            return it
        }
        rootView = createContentView(inflater, container, savedInstanceState)
        return rootView
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * Runs action with the host activity as receiver only when the host is of type T; otherwise
     * nothing happens.
     */
    inline fun <reified T> withActivity(action: T.() -> Unit) {
        (activity as? T)?.run(action)
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun findCachedView(id: Int): View? {
        // For a missing id or no view, the non-local return yields null without caching, so the id
        // is looked up again next time.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    override fun getPageName(): String {
        return ""
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached child views are dropped here even though rootView itself is kept for reuse.
        clearViewCache()
    }

    var dismissLocked = false

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns 0 in place of a back-stack id when skipped, leaving the given transaction
        // uncommitted by this call.
        return if (!isAdded) super.show(transaction, tag) else 0
    }
}
