/*
 * Registers a tab as a Typed service that supplies a title from a string resource, two drawable
 * ids, a fixed type value and a fragment looked up by a route key. The badge count is always zero.
 */
package app.binding.root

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
class WaterPageService : FragmentTab(0), Typed {

    companion object {

        private const val TAB_TYPE = 10001

        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 92)
        }
    }

    override fun getTabId(): Int = loadIconRes()

    override fun getTabType(): Int = loadActiveIconRes()

    /**
     * Falls back to an empty Fragment when the lookup by route key returns null, so the tab always
     * has a fragment to show.
     */
    override fun createFragment(): Fragment {
        return app.core2.createFragment(AppCore.getContext(), getRouteKey()) ?: Fragment()
    }

    override fun getTitle(): String = loadTitle()

    fun loadTitle() = ResourceHelper.getString(R.string.xov)

    override fun getType(): Int = TAB_TYPE

    /**
     * The limit mirrors the type, so both return 10001.
     */
    override fun getLimit(): Int = getType()

    override fun getBadgeCount(): Int {
        return 0
    }

    fun getRouteKey(): String =
        NativeStringDecoder.decodeString(byteArrayOf(), 158)

    fun loadActiveIconRes(): Int =
        R.drawable.clh

    fun loadIconRes(): Int =
        R.drawable.ptv
}
