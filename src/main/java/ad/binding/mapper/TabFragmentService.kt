/*
 * Supplies one tab: drawable ids serve as the tab id and type, a string resource serves as the
 * title, and 10002 is both type and limit. The fragment comes from app.core2, using a key decoded
 * at runtime.
 */
package ad.binding.mapper

import androidx.fragment.app.Fragment
import app.core.AppCore
import app.module.model.Typed
import app.ui.density.ResourceHelper
import app.ui.tabs.FragmentTab
import com.jni.strings.NativeStringDecoder
import com.didi.drouter.annotation.Service
import com.gallaren.treasure.R
import com.vellafen.annotations.IAARouter

@Service(function = [Typed::class])
@IAARouter
class TabFragmentService : FragmentTab(0), Typed {
    override fun getTabId(): Int {
        return primaryIcon()
    }
    
    override fun getTabType(): Int {
        return secondaryIcon()
    }
    
    override fun createFragment(): Fragment {
        val context = AppCore.getContext()
        // A null from app.core2 falls back to a blank Fragment, so the tab never gets null.
        return app.core2.createFragment(context, keyName()) ?: Fragment()
    }
    
    override fun getTitle(): String {
        return titleText()
    }
    
    fun titleText(): String {
        return ResourceHelper.getString(R.string.tal)
    }
    
    override fun getLimit(): Int {
        return getType()
    }
    
    fun keyName(): String {
        // The key is decoded again on every call; nothing caches it.
        return NativeStringDecoder.decode(byteArrayOf(), 121)
    }
    
    fun secondaryIcon(): Int {
        return R.drawable.fi
    }
    
    fun primaryIcon(): Int {
        return R.drawable.zs4
    }
    
    override fun getType(): Int {
        return 10002
    }
    
    fun getUnreadCount(): Int {
        return 0
    }
    
}
