package app.systembar.core.fragment

import android.os.Bundle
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
}
