/*
 * Runs fragment transactions on a given FragmentManager and logs each request first.
 * replaceFragment and showRouteFragment both end in switchFragment. That method shows a fragment
 * that is already added and otherwise replaces the container's content with it. Every transaction
 * is committed with commitAllowingStateLoss.
 */
package app.crashlog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log.core.Log2
import com.alibaba.android.arouter.launcher.ARouter
import app.util.strings.StringDecoder
import com.text.secure.StringCipher

object FragmentHelper {
    @JvmField
    val TAG: String = StringCipher.decrypt(byteArrayOf(), 142)

    fun replaceFragment(manager: FragmentManager, fragment: Fragment, id: Int, tag: String = "") {
        Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 59),
                StringDecoder.decode(byteArrayOf(), 171) + fragment + StringCipher.decrypt(byteArrayOf(), 22) + id)
        // Passes zero for both animations, so no custom animation is set.
        switchFragment(manager, fragment, id, tag, 0, 0)
    }

    fun switchFragment(manager: FragmentManager, fragment: Fragment, id: Int, tag: String = "", enterAnim: Int = 0, exitAnim: Int = 0) {
        Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 229),
                StringCipher.decrypt(byteArrayOf(), 177) + fragment + StringCipher.decrypt(byteArrayOf(), 126) + id)
        val ts = manager.beginTransaction()
        // A fragment already added is only shown and not replaced; an empty tag selects the
        // replace call without a tag.
        if (fragment.isAdded) ts.show(fragment)
        else if (tag.isEmpty()) ts.replace(id, fragment)
        else ts.replace(id, fragment, tag)
        // Custom animations are set only when both resource ids are non-zero.
        if (enterAnim != 0 && exitAnim != 0) ts.setCustomAnimations(enterAnim, exitAnim)
        ts.commitAllowingStateLoss()
    }

    fun removeFragment(manager: FragmentManager, fragment: Fragment) {
        Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 183), StringDecoder.decode(byteArrayOf(), 84) + fragment)
        val ts = manager.beginTransaction()
        // A fragment that was never added leaves the transaction uncommitted.
        if (fragment.isAdded) {
            ts.remove(fragment)
            ts.commitAllowingStateLoss()
        }
    }

    fun showRouteFragment(manager: FragmentManager, path: String, id: Int) {
        // Only a Fragment result is placed into the container; any other result, null included, is
        // ignored.
        val obj = ARouter.getInstance().build(path).navigation()
        if (obj is Fragment) replaceFragment(manager, obj, id)
    }
}
