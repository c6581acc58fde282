package app.systembar.core.fragment

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A fragment that sets up the status bar once its activity is created, when it asks to. */
abstract class BaseFragment : Fragment() {
    open fun isImmersionEnabled(): Boolean = true

    open fun initImmersion() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isImmersionEnabled()) initImmersion()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onSupportVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onSupportVisible()
    }

    /** Called each time the fragment is shown to the user: on resume while not hidden, and when it is un-hidden. */
    open fun onSupportVisible() {}

    /** The back key, for a host that hands it to its fragment first; true when the fragment has handled it. */
    open fun onBackPressedSupport(): Boolean = false

    fun string(@StringRes id: Int): String = getString(id)

    /** The key-press feedback of a tapped view. */
    fun click(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** Lets the window draw its own system bar backgrounds, as the app's screens do. */
    fun requestWindowFlag() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
