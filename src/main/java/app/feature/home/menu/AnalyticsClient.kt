package app.feature.home.menu

import android.app.Application
import androidx.fragment.app.Fragment
import app.core.AppCore
import app.crypt.strings.codec.StringDecoder
import app.ui.tabs.FragmentTab
import app.fragment.ui.loadFragment
import app.module.model.Typed
import com.didi.drouter.annotation.Service
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import com.vellafen.annotations.IAARouter

@Service(function = [Typed::class])
@IAARouter
class AnalyticsClient : FragmentTab(0), Typed {
    override fun getTabId(): Int = getTabIdIcon()
    override fun getTabType(): Int {
        return getTabTypeIcon()
    }

    fun getTabIdIcon(): Int = R.drawable.fw6

    fun getTabTypeIcon(): Int = R.drawable.xlk

    override fun createFragment(): Fragment {
        val application: Application = AppCore.getContext()
        return loadFragment(application, getFragmentTag()) ?: androidx.fragment.app.Fragment()
    }
    override fun getType(): Int = 90100
    fun getTabTitle(): String = getTitle()

    override fun getTitle(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 145)
    }

    override fun getBadgeCount(): Int {
        return 1
    }

    fun getExtra(): String {
        return ""
    }

    fun getFragmentTag(): String {
        return StringDecoder.decodeAndDecrypt(byteArrayOf(), 24)
    }

    override fun getLimit(): Int = getType()
}
