/*
 * Builds a data-binding layout and a ViewModel from the two generic type arguments of the concrete
 * subclass, then ties both to the fragment lifecycle. onCreateView inflates the binding by
 * reflection. onViewCreated resolves the ViewModel and observes its channel. A frame callback
 * posted from onActivityCreated then sets the lifecycle owner and calls onViewBound. Visibility
 * flags, fed by setUserVisibleHint, onHiddenChanged and onResume, gate one onLazyLoad per view,
 * and onDestroyView resets them.
 */
package app.ui.base

import app.systembar.core.ImmersiveBarHelper
import app.systembar.core.fragment.BaseFragment
import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.crypt.strings.StringDecoder
import app.ui.loading.LoadingOverlay
import com.jni.strings.NativeStringDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * T and M are read from the generic superclass of the runtime class, so the concrete fragment must
 * extend this class directly with both type arguments given.
 */
abstract class BaseVmBindingFragment<T : ViewDataBinding, M : BaseSectionSource> : BaseFragment() {

    lateinit var binding: T
    lateinit var viewModel: M

    private var isFragmentVisible = false
    private var isResumed = false
    private var isDataLoaded = false
    /**
     * Set once setUserVisibleHint has run, after which onResume stops deriving visibility from
     * isHidden.
     */
    private var hasVisibilityHint = false

    /**
     * Filled by findCachedView and emptied in onBindingCleared so views of a destroyed layout are
     * not handed out again.
     */
    val viewCache = mutableMapOf<Int, View>()
    private var loadingDialog: LoadingOverlay? = null

    open fun isLazyLoadEnabled(): Boolean = false

    open fun onLazyLoad() {}

    override fun isImmersionEnabled(): Boolean = false

    override fun initImmersion() {
        val helper = ImmersiveBarHelper.forFragment(this)
        helper.setStatusBarDarkFont(isStatusBarDarkFont())
        helper.setAutoAdjust(true)
        helper.install()
    }

    open fun isStatusBarDarkFont(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The frame callback runs on a later frame, so setting the lifecycle owner and calling
        // onViewBound wait until the binding from onCreateView exists.
        scheduleBindingLifecycle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    /**
     * 通过反射调用 binding 类的静态方法 (LayoutInflater, ViewGroup, boolean) 来获取对应的 binding
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?)= try {
        // Type argument 0 is T; its static method taking (LayoutInflater, ViewGroup, boolean) is
        // invoked with attachToParent false, leaving attachment of the root to the fragment
        // manager.
        val vbClass = ((javaClass.genericSuperclass ?: throw NullPointerException(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 178)
        )) as ParameterizedType).actualTypeArguments[0]
        val m = (vbClass as Class<*>).getDeclaredMethod(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 60), LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        binding = (m.invoke(null, inflater, container, false) ?: throw NullPointerException(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 220)
        )) as T
        binding.root
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
        null
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        null
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
        null
    }

    private fun scheduleBindingLifecycle() {
        Choreographer.getInstance().postFrameCallback {
            binding.setLifecycleOwner(this)
            onViewBound()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All four flags are cleared after unbinding, so a recreated view can lazy-load again.
        binding.unbind()
        binding.setLifecycleOwner(null)
        isDataLoaded = false
        isFragmentVisible = false
        hasVisibilityHint = false
        isResumed = false
        onBindingCleared()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentVisible = isVisibleToUser
        hasVisibilityHint = true
        tryLazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentVisible = !hidden
        tryLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
        isResumed = true
        // With no hint received and the fragment not hidden, isFragmentVisible becomes true, so
        // the first resume can trigger the lazy load.
        if (!hasVisibilityHint) {
            isFragmentVisible = !isHidden
        }
        tryLazyLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val vmClass = ((javaClass.genericSuperclass ?: throw NullPointerException(
                NativeStringDecoder.decodeString(byteArrayOf(), 107)
            )) as ParameterizedType).actualTypeArguments[1]
            // Type argument 1 is M; ViewModelProvider(this) scopes it to the fragment, while the
            // observer uses viewLifecycleOwner and stops with the view.
            viewModel = ViewModelProvider(this).get((vmClass as Class<*>) as Class<M>)
            observeViewModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        viewModel.channel().observe(
            viewLifecycleOwner
        ) { state -> handleUiState(state) }
    }

    private fun handleUiState(state: PrivateCtorBase) {
        when (state) {
            // AdLog shows the loading overlay and RecordItemBinding hides it; an ErrorState also
            // hides it and forwards only a non-null message.
            AdLog -> {
                showLoading()
            }
            RecordItemBinding -> {
                hideLoading()
            }
            is ErrorState -> {
                hideLoading()
                state.message()?.let(::onShowError)
            }
        }
    }

    open fun onBindingCleared() {
        viewCache.clear()
    }

    open fun onViewBound() {}

    open fun onShowError(message: String) {}

    open fun initView() {}

    /**
     * 获取 fragment 根布局下的 view
     *
     * @param viewId 控件对应的 id
     */
    open fun findCachedView(viewId: Int): View? {
        // A hit returns the stored view; on a miss the view is searched under the root, and only a
        // found view is stored.
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    private fun tryLazyLoad() {
        // For example, visible true, resumed true and not yet loaded calls onLazyLoad once; later
        // resumes skip it until onDestroyView clears isDataLoaded.
        if (!isDataLoaded && isFragmentVisible && isResumed) {
            onLazyLoad()
            isDataLoaded = true
        }
    }

    fun showOverlay(message: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 247)) {
        // The overlay is created on first use with the host activity and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = LoadingOverlay(requireActivity())
        }
        loadingDialog!!.showMessage(message)
    }

    fun showLoading(message: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 167)) {
        // The overlay is unlocked before showing and locked after; hideLoading unlocks it before
        // hiding.
        loadingDialog?.setLocked(false)
        showOverlay(message)
        loadingDialog?.setLocked(true)
    }

    fun hideLoading() {
        loadingDialog?.setLocked(false)
        dismissLoading()
    }

    fun dismissLoading() {
        // Hides without unlocking, unlike hideLoading.
        loadingDialog?.hide()
    }
}
