/*
 * Configures the window's system bars: content drawn behind them, display cutouts allowed on short
 * edges, and light or dark bar icons. setLayoutFullscreen and setEdgeToEdge return the object so
 * calls can be chained.
 */
package app.ui.fragment2

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

object WindowStyler {
    fun setLayoutFullscreen(window: Window) = this.also {
        // Assigns the flags rather than adding them, which clears any visibility flags set
        // earlier.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        allowCutoutShortEdges(window)
    }

    fun setEdgeToEdge(window: Window) = this.also {
        setTranslucentStatusBar(window); allowCutoutShortEdges(window)
    }

    fun setLightSystemBars(window: Window, lightBackground: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // True asks for dark icons suited to a light background. Call this after the methods
            // that assign flags, because on versions that store this setting in systemUiVisibility
            // they would otherwise clear it.
            isAppearanceLightStatusBars = lightBackground
            isAppearanceLightNavigationBars = lightBackground
        }
    }

    fun setTranslucentStatusBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    fun allowCutoutShortEdges(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val p = window.attributes
            p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Reassigning the attributes is what applies the changed cutout mode to the window.
            window.attributes = p
        }
    }
}
