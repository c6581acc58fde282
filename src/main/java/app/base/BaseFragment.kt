/*
 * Base for fragments that inflate layoutId, or a subclass-built view when it is not positive, keep
 * that root across view recreations, and cache child views until onDestroyView. viewCreated
 * records whether the latest onCreateView built a new root; onViewCreated and onActivityCreated
 * check it so onViewReady and onRestoreInstance run only for a new view. On each resume and pause,
 * an ObjectObserver held in listenRef is told of attach and detach, and resume also runs
 * resumeTask.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.taskqueue.Task
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

abstract class BaseFragment : Fragment(), PageNamed {

    /**
     * Inner class so execute can call this fragment's onFirstResume.
     */
    inner class ResumeTask : Task() {
        override fun execute() {
            onFirstResume()
        }
    }

    /**
     * True only when the latest onCreateView inflated or built a new root; false when the cached
     * root was reused.
     */
    var viewCreated = false
    var rootView: View? = null
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Any value may be stored; only an ObjectObserver receives the attach and detach calls, other
     * values are ignored.
     */
    var listenRef: AtomicReference<Any> = AtomicReference()

    val resumeTask = ResumeTask()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onPostActivityCreated(savedInstanceState)
        if (viewCreated) {
            // Skipped when onCreateView returned the reused root view.
            onRestoreInstance(savedInstanceState)
        }
    }

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops one saved entry before the fragment restores its state.
        savedInstanceState?.remove(NativeStringDecoder.decode(byteArrayOf(), 17))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the cached root view, detaching it from its old parent first.
        rootView?.let {
            // Marked false so onViewCreated and onActivityCreated skip onViewReady and
            // onRestoreInstance for this reused view.
            viewCreated = false
            (it.parent as? ViewGroup?)?.removeView(it)
            return it
        }
        val layout = layoutId
        // Example: layoutId 0 falls to the two-argument onCreateView, which returns null unless
        // overridden, leaving rootView null so nothing is reused next time.
        rootView = if (layout > 0) {
            inflater.inflate(layout, container, false)
        } else {
            onCreateView(inflater, container)
        }
        viewCreated = true
        return rootView
    }

    override fun onPause() {
        super.onPause()
        (listenRef.get() as? ObjectObserver)?.onDetached(this)
    }

    override fun onResume() {
        super.onResume()
        (listenRef.get() as? ObjectObserver)?.onAttached(this)
        // Runs after the observer's onAttached, so onFirstResume sees it attached.
        resumeTask.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called with false as well, so subclasses can react to a reused view.
        onViewCreatedChanged(viewCreated)
        if (viewCreated) {
            onViewReady()
        }
    }

    open fun onPostActivityCreated(savedInstanceState: Bundle?) {
    }

    open fun onRestoreInstance(savedInstanceState: Bundle?) {
    }

    open fun onFirstResume() {
    }

    open fun onViewCreatedChanged(viewCreated: Boolean) {
    }

    abstract fun onViewReady()

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun getFragmentScope(): CoroutineScope {
        return lifecycleScope
    }

    fun getViewScope(): CoroutineScope {
        // viewLifecycleOwner throws while no view exists, so the fragment scope is used instead.
        return if (view != null) viewLifecycleOwner.lifecycleScope else getFragmentScope()
    }

    open fun findCachedView(id: Int): View? {
        // For a missing id or no view, the non-local return yields null without caching, so the id
        // is looked up again next time.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    override fun getPageName(): String {
        return ""
    }
}
