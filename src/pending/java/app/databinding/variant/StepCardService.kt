package app.databinding.variant

import androidx.fragment.app.Fragment
import app.core.AppCore
import app.crypt.strings.core.impl.StringDecoder
import app.module.common.fragment.createFragment
import app.module.model.Typed
import app.ui.density.ResourceHelper
import app.ui.tabs.FragmentTab
import com.jni.strings.NativeStringDecoder
import com.didi.drouter.annotation.Service
import com.gallaren.treasure.R
import com.vellafen.annotations.IAARouter

@Service(function = [Typed::class])
@IAARouter
class StepCardService : FragmentTab(0), Typed {

    override val tabId: Int
        get() = iconResId

    override val tabType: Int
        get() = bannerResId

    override fun createFragment(): Fragment = AppCore.getContext().createFragment(routeKey) ?: Fragment()

    override val title: String
        get() = titleText

    val titleText: String
        get() = ResourceHelper.instance.getString4(R.string.e44)

    override val limit: Int
        get() = type

    val routeKey: String
        get() = NativeStringDecoder.decodeString(byteArrayOf(), 8)

    val bannerResId: Int
        get() = R.drawable.vnh

    val iconResId: Int
        get() = R.drawable.lhc

    override val type: Int
        get() = 10086

    override val badgeCount: Int
        get() = 2

    companion object {
        // Runs the string decoder once when the class is loaded; the result is not used.
        init {
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 150)
        }
    }
}
