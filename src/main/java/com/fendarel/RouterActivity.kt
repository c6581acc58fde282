/*
 * Reads a route from the launching intent's extras, resolves it through ARouter and, when the
 * result is a Fragment, shows it in the container given by getContainerId. The route entry is
 * removed from the bundle before navigation, so the target receives only the remaining extras. If
 * the extras, the route or a Fragment result is missing, it logs the case and falls back to
 * navigateBackOrFinish. Views found by id are kept in viewCache for reuse.
 */
package com.fendarel

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.crashlog.AppLogger
import app.crashlog.StatusBarUtils
import app.crypt.strings.codec.impl.StringDecoder
import app.ui.fragment2.FragmentNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

open class RouterActivity : BaseActivity() {

    // Views already looked up, keyed by id
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Emptying the cache makes later findCachedView calls fall back to findViewById again.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns the cached view when present; otherwise it looks the id up and stores only non-null
     * results, so an id that is absent from the layout is searched again on every call.
     */
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                map[id] = view
            }
        }
        return view
    }

    override fun initView() {
        val bundle = intent.extras
        var fragment: Fragment? = null
        // Without extras there is no route, so fragment stays null and the activity ends up in
        // navigateBackOrFinish.
        if (bundle == null) {
            AppLogger.instance.logError(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 120),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 170)
            )
        } else {
            val nextPage = bundle.getString(NativeStringDecoder.decodeString(byteArrayOf(), 96))
            if (nextPage == null) {
                AppLogger.instance.logError(
                    NativeStringDecoder.decodeString(byteArrayOf(), 243),
                    NativeStringDecoder.decodeString(byteArrayOf(), 192)
                )
            } else {
                AppLogger.instance.logDebug(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 52),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 125) + nextPage
                )
                // The route is taken out before the remaining extras are passed on to the fragment
                bundle.remove(NativeStringDecoder.decodeString(byteArrayOf(), 96))
                val result = ARouter.getInstance().build(nextPage).with(bundle).navigation()
                // Any navigation result that is not a Fragment, including null, counts as a failed
                // route.
                fragment = if (result is Fragment) result else null
            }
        }

        AppLogger.instance.logDebug(
            NativeStringDecoder.decodeString(byteArrayOf(), 134),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 123) + fragment
        )

        if (fragment != null) {
            FragmentNavigator.showFragment(
                supportFragmentManager, fragment, getContainerId()
            )
        } else {
            // Reached for every failure case above: no extras, no route, or a non-Fragment result.
            navigateBackOrFinish()
        }
    }

    /**
     * Pops one back-stack entry if any exist; with a count of 0 it finishes the activity instead.
     */
    fun navigateBackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Subclasses can override this to host the routed fragment in another view; the default is the
     * window's content root.
     */
    open fun getContainerId(): Int = android.R.id.content

    override fun beforeInit(bundle: Bundle?) {
        // The status bar is made translucent before the view initialisation that follows.
        StatusBarUtils.setTranslucentStatusBar(window)
        val toolbar = findViewById<Toolbar>(R.id.zam)
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 131)
    }
}
