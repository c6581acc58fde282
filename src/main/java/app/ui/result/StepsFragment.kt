/*
 * Builds a screen that fills five child containers with fragments taken from FragmentCache and
 * opens another destination when the image view is clicked. setupViews places the children through
 * childFragmentManager, so they follow this fragment's lifecycle. View lookups by id are memoized
 * in cachedValue. That cache is emptied in onDestroyView, so views from a destroyed layout are not
 * returned after the view is recreated.
 */
package app.ui.result

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core2.replaceFragment
import app.crypt.strings.StringDecoder
import app.fragment.cache.FragmentCache
import app.fragment.ui.loadFragmentAndLog
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BaseBindingFragment
import app.ui.result.binding.ZvqBinding
import app.viewmodel2.StateViewModel
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

class StepsFragment : BaseBindingFragment<ZvqBinding, StateViewModel>(R.layout.zvq) {

    /**
     * Maps a view id to the view found for it, and is valid only while the current view hierarchy
     * exists.
     */
    val cachedValue: MutableMap<Int, View> = mutableMapOf()

    override fun getWindowFlagOverride(): Boolean {
        return true
    }


    override fun createViewModel(): StateViewModel {
        // Passing this scopes the view model to this fragment rather than to its activity.
        return ViewModelProvider(this).get(StateViewModel::class.java)
    }




    override fun setupObservers( ) { }


    override fun setupViews() {
        // 初始化子容器Fragment
        replaceFragment(childFragmentManager, binding.container.id, FragmentCache.getFragment(StringDecoder.decodeAndDecrypt(byteArrayOf(), 118)))
        replaceFragment(childFragmentManager, binding.rightPanel.id, FragmentCache.getFragment(NativeStringDecoder.decodeString(byteArrayOf(), 147)))
        replaceFragment(childFragmentManager, binding.leftPanel.id, FragmentCache.getFragment(StringDecoder.decodeAndDecrypt(byteArrayOf(), 48)))
        replaceFragment(childFragmentManager, binding.bottomPanel.id, FragmentCache.getFragment(NativeStringDecoder.decodeString(byteArrayOf(), 198)))
        replaceFragment(childFragmentManager, binding.topPanel.id, FragmentCache.getFragment(NativeStringDecoder.decodeString(byteArrayOf(), 188)))
        // 设置点击事件
        binding.imageView.setOnViewClick { view ->
            loadFragmentAndLog(view.context, NativeStringDecoder.decodeString(byteArrayOf(), 1))
        }
    }



    override fun findCachedView(id: Int): View? {
        // A cached hit returns at once without searching the hierarchy.
        cachedValue[id]?.let { return it }
        // 仅缓存已找到的视图
        val found = view?.findViewById<View>(id) ?: return null
        cachedValue[id] = found
        return found
    }

    override fun clearViewCache() {
        cachedValue.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so no cached view from the torn-down layout outlives it.
        clearViewCache()
    }
}
