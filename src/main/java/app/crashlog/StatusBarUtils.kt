/*
 * Sets up an Activity window's system bars: bar colors, transparency, fullscreen or immersive
 * layout flags and display-cutout mode. It also measures the status bar so a view can be grown to
 * sit beneath it. Public setters return the same object, so calls can be chained. The layout
 * setters assign systemUiVisibility instead of OR-ing into it, so each one replaces whatever flags
 * an earlier call set.
 */
package app.crashlog

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlin.math.roundToInt

object StatusBarUtils {
    /**
     * Sets the status bar first, then the navigation bar; below API 21 neither setter has any
     * effect.
     */
    fun setBarColors(window: Window, color: Int): StatusBarUtils {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
        return this
    }

    fun setNavigationBarColor(window: Window, color: Int): StatusBarUtils {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }
        return this
    }

    fun setStatusBarColor(window: Window, color: Int): StatusBarUtils {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
        return this
    }

    /**
     * The safe cast turns a missing or mismatched service into false instead of throwing.
     */
    fun isKeyguardLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 106)) as? KeyguardManager
        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * The window applies the modified attributes only when they are assigned back. SHORT_EDGES
     * lets content extend into a cutout along the short screen edges; below API 28 nothing
     * changes.
     */
    private fun setCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    /**
     * Color 0 makes the status bar fully transparent, and the layout flags let content draw
     * beneath it. On KitKat the translucent-status flag gives a similar effect; earlier releases
     * are left unchanged.
     */
    private fun setStatusBarTransparent(window: Window) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window.statusBarColor = 0
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /**
     * Hides both bars. The sticky flag makes the bars return only briefly after a swipe.
     */
    fun setImmersiveSticky(window: Window): StatusBarUtils {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        setCutoutMode(window)
        return this
    }

    fun setFullscreenLayout(window: Window): StatusBarUtils {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setCutoutMode(window)
        return this
    }

    fun setTranslucentStatusBar(window: Window): StatusBarUtils {
        setStatusBarTransparent(window)
        setCutoutMode(window)
        return this
    }

    /**
     * Reads the system status_bar dimension through both the app's and the system's resources. If
     * the system value is smaller, it rescales the app value by system density / app density.
     * Example: app value 72, system value 66, system density 3, app density 2.75 gives 72 × 3 /
     * 2.75 ≈ 78.5, which rounds to 79. Returns 0 when the resource is missing.
     */
    fun getStatusBarHeight(context: Context): Int {
        try {
            val identifier = Resources.getSystem().getIdentifier(NativeStringDecoder.decodeString(byteArrayOf(), 188), NativeStringDecoder.decodeString(byteArrayOf(), 83), StringDecoder.decodeAndDecrypt(byteArrayOf(), 96))
            if (identifier > 0) {
                val targetDensity = context.resources.displayMetrics.density
                val rawStatusBarHeight = context.resources.getDimensionPixelSize(identifier)
                var statusBarHeight = Resources.getSystem().getDimensionPixelSize(identifier)
                if (statusBarHeight < rawStatusBarHeight) {
                    statusBarHeight = ((rawStatusBarHeight.toFloat() * Resources.getSystem().displayMetrics.density) / targetDensity).roundToInt()
                }
                return statusBarHeight
            }
            return 0
        } catch (e: Resources.NotFoundException) {
            return 0
        }
    }

    /**
     * Adds the status-bar height to both the view's height and its top padding; calling it twice
     * adds the height twice.
     */
    fun applyStatusBarPadding(context: Context, view: View): StatusBarUtils {
        val statusBarHeight = getStatusBarHeight(context)
        val layoutParams = view.layoutParams
        // For WRAP_CONTENT (-2) or MATCH_PARENT (-1) there is no fixed height to add to yet. The
        // change is posted so that view.height holds the measured size when it runs.
        if (layoutParams.height == -2 || layoutParams.height == -1) {
            view.post {
                layoutParams.height = view.height + statusBarHeight
                view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
                view.layoutParams = layoutParams
            }
        } else {
            // A fixed height is changed at once: 150 px plus a 63 px bar becomes 213 px.
            layoutParams.height = statusBarHeight + layoutParams.height
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
            view.layoutParams = layoutParams
        }
        return this
    }
}
