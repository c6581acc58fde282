package app.dashboard.ui.steps.header

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.fragment.cache.FragmentCache
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BaseBindingFragment
import app.viewmodel2.StateViewModel
import app.core2.replaceFragment
import app.crypt.strings.codec.impl.StringDecoder
import app.binding.RunHeaderBinding
import com.jni.strings.NativeStringDecoder

class RunBarFragment : BaseBindingFragment<RunHeaderBinding, StateViewModel>(com.gallaren.treasure.R.layout.vb7) {

    override fun createViewModel(): StateViewModel {
        return ViewModelProvider(this).get(StateViewModel::class.java)
    }

    override fun setupViews() {
        val rbB = binding.runBar
        rbB.title.text = StringDecoder.decode(byteArrayOf(), 117)
        rbB.title.setTextColor(Color.WHITE)
        rbB.back.setColorFilter(Color.WHITE)
        rbB.back.setOnViewClick {
            requireActivity().finish()
        }

        FragmentCache.getFragment(NativeStringDecoder.decodeString(byteArrayOf(), 161)).also {
            replaceFragment(childFragmentManager, com.gallaren.treasure.R.id.ycz, it)
        }
        FragmentCache.getFragment(NativeStringDecoder.decodeString(byteArrayOf(), 240)).also {
            replaceFragment(childFragmentManager, com.gallaren.treasure.R.id.b95, it)
        }
    }



    @JvmField
    var viewCache6: MutableMap<Int, View> = LinkedHashMap()

    // Only views that were found are cached; misses are looked up again next time.
    override fun findCachedView(id: Int): View? {
        var cached = viewCache6[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached == null) {
                return null
            }
            viewCache6[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache6.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
