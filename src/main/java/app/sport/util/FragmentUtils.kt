/*
 * Helpers for showing fragments in containers and creating them by route, with the application
 * taken from AppContext.
 */
package app.sport.util

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.AppContext
import app.core.AppCore
import app.init.lifecycle.SdkManager
import app.ui.fragment2.FragmentNavigator
import app.support.text.codec.strings.TextDecoder
import kotlin.jvm.internal.Ref

object FragmentUtils {
    @JvmStatic
    fun getApplication(): Application {
        return AppContext.application
    }

    @JvmStatic
    fun replaceFragment(
        manager: FragmentManager,
        id: Int,
        fragment: Fragment?
    ) {
        var fragment = fragment
        // A fragment already in the container wins over the argument, and nothing is shown when
        // both are null.
        val temp = manager.findFragmentById(id)
        fragment = temp ?: fragment
        if (fragment != null) {
            FragmentNavigator.showFragment(manager, fragment, id)
        }
    }

    /**
     * 通过路由创建 Fragment，失败时返回 null
     */
    @JvmStatic
    fun createFragment(context: Context, route: String): Fragment? {
        var fragment: Fragment?
        try {
            val ref = Ref.ObjectRef<Fragment?>()
            // The lambda writes into a shared reference; whatever it has assigned by the time load
            // returns is the result, otherwise null.
            AppCore.request(route).load(context) { ref.element = it.fragment }
            fragment = ref.element
        } catch (e: Exception) {
            val message = TextDecoder.decode(byteArrayOf(), 215) + e.message
            // Failures are logged only in the debug environment, and they always yield null.
            if (SdkManager.getInstance().isDebugEnv) {
                Log.e(TextDecoder.decode(byteArrayOf(), 5), message)
            }
            fragment = null
        }
        return fragment
    }
}
