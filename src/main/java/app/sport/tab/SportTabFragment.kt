/*
 * Fragment that fills five frame containers in its layout binding with child fragments, each
 * looked up from ActivityHost by a decoded key, and attaches a toast callback to an icon. The view
 * model is a plain state model scoped to this fragment, and no observers are wired.
 */
package app.sport.tab

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.fragment.cache.FragmentCache as ActivityHost
import app.ui.base.fragment.BaseBindingFragment
import app.ui.databinding.callback.ToastUtil
import app.viewmodel2.BaseViewModel
import app.viewmodel2.StateViewModel as DefaultViewModel
import app.sport.util.FragmentUtils
import app.ui.frame.databinding.FrameLayoutBinding
import app.support.text.codec.strings.TextDecoder
import com.didi.drouter.annotation.Router
import com.gallaren.treasure.R
import com.u.ba.StringDecoder

/**
 * 运动入口 TabFragment
 */
@Router(path = "/run/sport/tab")
class SportTabFragment : BaseBindingFragment<FrameLayoutBinding, BaseViewModel>(R.layout.kkj) {
    override fun getWindowFlagOverride(): Boolean? {
        return true
    }

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider(this) scopes the instance to this fragment, so it lives across
        // configuration changes with it; the concrete DefaultViewModel is returned as
        // BaseViewModel.
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun setupObservers() {
    }


    override fun setupViews() {
        val activityManager = ActivityHost
        // The child fragment manager is used so the children belong to this fragment; a container
        // that already holds a fragment keeps it instead of the looked-up one.
        FragmentUtils.replaceFragment(
            childFragmentManager,
            binding.rootFrame.id,
            activityManager
                .getFragment(TextDecoder.decode(byteArrayOf(), 32))
        )

        FragmentUtils.replaceFragment(
            childFragmentManager,
            binding.footerFrame.id,
            activityManager
                .getFragment(TextDecoder.decode(byteArrayOf(), 95))
        )

        FragmentUtils.replaceFragment(
            childFragmentManager,
            binding.contentFrame.id,
            activityManager
                .getFragment(StringDecoder.decode(byteArrayOf(), 103))
        )

        FragmentUtils.replaceFragment(
            childFragmentManager,
            binding.rightFrame.id,
            activityManager
                .getFragment(StringDecoder.decode(byteArrayOf(), 8))
        )

        FragmentUtils.replaceFragment(
            childFragmentManager,
            binding.leftFrame.id,
            activityManager
                .getFragment(StringDecoder.decode(byteArrayOf(), 28))
        )

        // The lambda shows a toast with decoded text, using the context of the view it receives.
        ToastUtil.callMe(binding.icon) { view: View ->
            ToastUtil.show(
                view.context,
                TextDecoder.decode(byteArrayOf(), 170)
            )
        }
    }
}
