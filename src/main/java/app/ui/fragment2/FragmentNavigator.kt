/*
 * Swaps a fragment into a container in one committed transaction, reusing the fragment if it is
 * already added.
 */
package app.ui.fragment2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentNavigator {

    fun showFragment(
        fragmentManager: FragmentManager,
        target: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        showFragmentWithAnimations(fragmentManager, target, containerId, tag, 0, 0)
    }

    fun showFragmentWithAnimations(
        fragmentManager: FragmentManager,
        target: Fragment,
        containerId: Int,
        tag: String,
        enterAnim: Int,
        exitAnim: Int
    ) {
        fragmentManager.beginTransaction().run {
            // Animations only apply to operations added after they are set
            if (enterAnim != 0 && exitAnim != 0) {
                setCustomAnimations(enterAnim, exitAnim)
            }
            // An already added fragment is only shown, which keeps its view and state. Other
            // fragments in the container are not hidden here.
            if (target.isAdded) {
                show(target)
            } else {
                if (tag.isEmpty()) {
                    replace(containerId, target)
                } else {
                    replace(containerId, target, tag)
                }
            }
            // Commits even after state has been saved, at the cost that the change can be lost if
            // the activity is recreated.
            commitAllowingStateLoss()
        }
    }

}
