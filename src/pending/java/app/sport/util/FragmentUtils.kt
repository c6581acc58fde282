package app.sport.util

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.widget.ProgressChromeClient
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
        val temp = manager.findFragmentById(id)
        fragment = temp ?: fragment
        if (fragment != null) {
            ProgressChromeClient.replace(manager, fragment, id)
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
            o0Oooo0.oO000O0o.oO0OoOOO.oO0OoOOO.oO0OoOOO.oO0OoOOO(route).oO0OoOOO(context, FragmentCallback(ref))
            fragment = ref.element
        } catch (e: Exception) {
            val message = TextDecoder.decode(byteArrayOf(), 215) + e.message
            if (AppContext.debug) {
                Log.e(TextDecoder.decode(byteArrayOf(), 5), message)
            }
            fragment = null
        }
        return fragment
    }
}
