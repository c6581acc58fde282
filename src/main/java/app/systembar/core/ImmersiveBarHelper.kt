/*
 * Collects three options through chainable setters and applies them to the window only when
 * install, or its alias configureStatusBar, runs; setters called afterwards change nothing until
 * install runs again.
 */
package app.systembar.core

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment

/** Lays a screen under the status bar and picks the colour of the bar's icons. */
class ImmersiveBarHelper private constructor(private val window: Window) {
    private var darkFont = false
    private var autoAdjust = false
    private var immersive = false

    fun setStatusBarDarkFont(dark: Boolean) = apply { darkFont = dark }

    /** Keeps the content below the status bar. */
    fun setAutoAdjust(enabled: Boolean) = apply { autoAdjust = enabled }

    fun setImmersive(enabled: Boolean) = apply { immersive = enabled }

    fun install() {
        val decor = window.decorView
        var flags = decor.systemUiVisibility
        // Sets or clears only the light-status-bar bit, keeping the other current flags, so dark
        // icons are switched off again when darkFont is false.
        flags = if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (immersive) {
            // Lets content draw under the status bar and clears the bar's colour; when immersive
            // is false these flags and the bar colour are left as they were.
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        decor.systemUiVisibility = flags
        // Makes the first child of the content view fit system windows, padding it below the
        // status bar; nothing happens when the content view has no child.
        if (autoAdjust) decor.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = true
    }

    fun configureStatusBar() = install()

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = ImmersiveBarHelper(activity.window)

        // requireActivity throws when the fragment has no activity.
        @JvmStatic
        fun forFragment(fragment: Fragment) = getInstance(fragment.requireActivity())
    }
}
