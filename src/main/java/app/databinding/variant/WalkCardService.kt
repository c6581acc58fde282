/*
 * Registers with DRouter as a Typed service and serves as a FragmentTab built from fixed string
 * and drawable resources, a decoded route key and the type code 10088. The getters are not cached
 * and are evaluated again on each read.
 */
package app.databinding.variant

import androidx.fragment.app.Fragment
import app.core.AppCore
import app.core2.createFragment
import app.module.model.Typed
import app.ui.density.ResourceHelper
import app.ui.tabs.FragmentTab
import com.jni.strings.NativeStringDecoder
import com.didi.drouter.annotation.Service
import com.gallaren.treasure.R
import com.vellafen.annotations.IAARouter

@Service(function = [Typed::class])
@IAARouter
class WalkCardService : FragmentTab(0), Typed {

    override fun getTabId(): Int = iconResId

    override fun getTabType(): Int = bannerResId

    /**
     * A null result from the route-based factory is replaced with an empty Fragment, which keeps
     * the return value non-null.
     */
    override fun createFragment(): Fragment = createFragment(AppCore.getContext(), routeKey) ?: Fragment()

    override fun getTitle(): String = titleText

    val titleText: String
        get() = ResourceHelper.getString(R.string.dtf)

    override fun getLimit(): Int = type

    val routeKey: String
        get() = NativeStringDecoder.decodeString(byteArrayOf(), 81)

    val bannerResId: Int
        get() = R.drawable.s5s

    val iconResId: Int
        get() = R.drawable.y2t

    override fun getType(): Int = 10088

    companion object {
        // Runs the string decoder once when the class is loaded; the result is not used.
        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 107)
        }
    }
}
