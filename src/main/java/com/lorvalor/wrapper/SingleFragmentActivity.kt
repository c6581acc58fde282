/*
 * Shows one fragment, obtained from a fixed ARouter route, in the window's content root with a
 * fade transition as soon as the activity is created. onCreate runs ARouter injection after
 * super.onCreate and before the fragment is shown. Views found by id are cached in viewCache.
 */
package com.lorvalor.wrapper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.base.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jni.strings.NativeStringDecoder

class SingleFragmentActivity : BaseActivity() {

    // Views already looked up, keyed by id
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun showRoutedFragment() {
        val route = ARouter.getInstance().build(
            NativeStringDecoder.decodeString(byteArrayOf(), 150)
        )
        // The cast throws if navigation returns null or a non-Fragment, so this route must resolve
        // to a Fragment.
        val fragment = route.navigation() as Fragment
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Replace removes whatever fragment the content root already holds, and the fragment is
        // tagged with its class's simple name.
        transaction.replace(android.R.id.content, fragment, fragment.javaClass.simpleName)
        // This commit goes ahead even after the activity's state has been saved, in which case the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * A cached view is returned directly; only non-null lookups are stored, so a missing id is
     * searched again each time.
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

    /**
     * Left empty because all setup happens in onCreate.
     */
    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        showRoutedFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
