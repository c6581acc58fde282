/*
 * Wraps FragmentManager transactions so callers can remove a fragment or place one in a container
 * frame. Each call logs its arguments through BlockLogger and commits its own transaction.
 * showFragment passes zero for both animations to showOrReplaceFragment, so no custom animation is
 * set.
 */
package app.network.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import com.jni.strings.NativeStringDecoder

object FragmentNavigator {
    @JvmField
    val labelText = NativeStringDecoder.decodeString(byteArrayOf(
    ), 69)

    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        BlockLogger.debug(NativeStringDecoder.decodeString(byteArrayOf(), 80),
                NativeStringDecoder.decodeString(byteArrayOf(), 249) + fragment)

        val fragmentTransaction = fragmentManager.beginTransaction()
        // Only an added fragment is removed; otherwise the begun transaction is never committed
        // and nothing changes.
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, targetFrameId: Int, id: String = "") {
        BlockLogger.debug(StringDecoder.decodeString(byteArrayOf(), 148),
                NativeStringDecoder.decodeString(byteArrayOf(), 75) + fragment +
                        NativeStringDecoder.decodeString(byteArrayOf(), 66) + targetFrameId)
        showOrReplaceFragment(fragmentManager, fragment, targetFrameId, id, 0, 0)
    }

    /**
     *  在Fragment transaction中平滑过渡自定义动画
     *
     *  @param id 显示fragment 的标识ID，以便查找
     */
    fun showOrReplaceFragment(fragmentManager: FragmentManager, fragment: Fragment, targetFrameId: Int, id: String = "", enterAnim: Int = 0, exitAnim: Int = 0) {
        BlockLogger.debug(NativeStringDecoder.decodeString(byteArrayOf(), 123),
                StringDecoder.decodeString(byteArrayOf(), 42) + fragment +
                        NativeStringDecoder.decodeString(byteArrayOf(), 170) + targetFrameId)

        val fragmentTransaction = fragmentManager.beginTransaction()
        // Animations only apply to operations added after this call
        if (enterAnim != 0 && exitAnim != 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim)
        }
        //如果Fragment 已经added，则设置为show状态
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            // An empty id adds the fragment with no tag, while a non-empty id becomes its tag for
            // later lookup; replace first removes the fragments already in targetFrameId.
            if (id.isEmpty()) {
                fragmentTransaction.replace(targetFrameId, fragment)
            } else {
                fragmentTransaction.replace(targetFrameId, fragment, id)
            }
        }
        // This commit may run after the host has saved its state, but the change can then be lost
        // when that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
