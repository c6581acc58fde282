package app.sport.tab

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.base.router.ActivityHost
import app.core.base.ui.BaseViewModelFragment
import app.ui.databinding.callback.ToastUtil
import app.core.base.viewmodel.BaseViewModel
import app.core.base.viewmodel.DefaultViewModel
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
class SportTabFragment : BaseViewModelFragment<BaseViewModel, FrameLayoutBinding>(R.layout.kkj) {
    override fun isSwipeEnabled(): Boolean? {
        return true
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun initData() {
    }


    override fun setupTabs() {
        val activityManager: ActivityHost = ActivityHost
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

        ToastUtil.callMe(binding.icon) { view: View ->
            ToastUtil.show(
                view.context,
                TextDecoder.decode(byteArrayOf(), 170)
            )
        }
    }
}
