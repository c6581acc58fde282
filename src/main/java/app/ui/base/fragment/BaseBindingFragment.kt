/*
 * Base fragment that inflates a data-binding layout, owns a lazily created view model and runs
 * subclass hooks in a fixed order. Attaching applies an optional window style, view creation runs
 * setupViews, setupObservers and then onPostViewCreated, and resume and pause notify listenerRef
 * when it holds a ScreenCallback.Listener. Looked-up views are cached by id until the view is
 * destroyed.
 */
package app.ui.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.core2.Logger
import app.ui.fragment2.WindowStyler
import app.ui.state.ScreenCallback
import app.viewmodel2.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * DataBinding 과 ViewModel 을 함께 사용하는 기본 Fragment.
 */
abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutResId: Int
) : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Filled by findCachedView and cleared in onDestroyView, so views from a destroyed hierarchy
     * are not returned.
     */
    val viewCache = mutableMapOf<Int, View>()

    // ================= ScreenCallback compatibility =================
    var listenerRef = AtomicReference<Any?>()

    // ================= Local state =================
    private var initialized = false
    /**
     * Set after the first onResume, so onFirstResume runs once per fragment instance, even when
     * the view is recreated.
     */
    private var resumed = false

    // ================= ViewModel =================
    private val viewModelLazy = lazy { createViewModel() }
    /**
     * createViewModel runs on first access only, and later reads return the same instance.
     */
    val viewModel: VM get() = viewModelLazy.value as VM


    override fun onAttach(context: Context) {
        super.onAttach(context)
        applyWindowStyle(context)
    }

    // 하위 클래스가 값을 지정한 경우에만 Activity 창 스타일 적용
    private fun applyWindowStyle(context: Context) {
        val flag = getWindowFlagOverride()
        if (flag != null && context is Activity) {
            WindowStyler.setLightSystemBars(context.window, flag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view to container.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        onPostViewCreated()
    }

    override fun onResume() {
        super.onResume()

        if (!resumed) {
            onFirstResume()
            resumed = true
        }
        (listenerRef.get() as? ScreenCallback.Listener)?.onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        (listenerRef.get() as? ScreenCallback.Listener)?.onPaused(this)
        // requireActivity throws IllegalStateException when the fragment is detached; the
        // exception is caught and only logged.
        try {
            // Activity 가 종료 중이면 한 번만 호출
            if (requireActivity().isFinishing)
                // onFirstAttach runs at most once, and only from a pause while the activity is
                // finishing.
                if (!initialized) {
                    initialized = true
                    onFirstAttach()
                }
        } catch (e: Exception) {
            Logger.logWarning(e.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * A miss in the cache falls back to findViewById. Null results are not cached, so later calls
     * try the lookup again.
     */
    open fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val v = view?.findViewById<View>(id) ?: return null
        viewCache[id] = v
        return v
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    abstract fun createViewModel(): VM

    abstract fun setupViews()

    open fun setupObservers() {}

    /**
     * Null leaves the window unchanged; true or false is passed to setLightSystemBars.
     */
    open fun getWindowFlagOverride(): Boolean? = null

    open fun onPostViewCreated() {}

    open fun onFirstAttach() {}

    open fun onFirstResume() {}
}
