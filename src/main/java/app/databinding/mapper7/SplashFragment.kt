/*
 * Inflates the splash layout, then after 1500 ms starts the activity named by MAIN_SCREEN and
 * finishes the host activity. The delay is posted on the fragment's root view, and the activity is
 * looked up only when the delay ends.
 */
package app.databinding.mapper7

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gallaren.treasure.R

/**
 * The launcher's splash screen: shows the splash for a moment, then opens the main tab screen,
 * com.eldelor.ob.LaunchActivity.
 */
class SplashFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.postDelayed({ openMain() }, SPLASH_MILLIS)
    }

    private fun openMain() {
        // If the fragment was detached during the delay, activity is null and nothing opens.
        val activity = activity ?: return
        // The target is given by class name, so it is resolved only at start time. An unknown name
        // throws ActivityNotFoundException.
        startActivity(Intent().setClassName(activity, MAIN_SCREEN))
        activity.finish()
    }

    companion object {
        private const val SPLASH_MILLIS = 1500L
        const val MAIN_SCREEN = "com.eldelor.ob.LaunchActivity"
    }
}
