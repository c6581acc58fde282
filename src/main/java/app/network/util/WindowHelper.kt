package app.network.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.crypt.strings.decoder.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlin.math.roundToInt

object WindowHelper {
    private fun setTransparentStatusBar(window: Window) {
        val i = Build.VERSION.SDK_INT
        if (i >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = 0
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else if (i >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    private fun setShortEdgesCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    fun setLayoutFullscreen(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setShortEdgesCutoutMode(window)
    }

    fun setStatusBarColor(window: Window, i: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = i
        }
    }

    fun setBarsColor(window: Window, i: Int) {
        setStatusBarColor(window, i)
        setNavigationBarColor(window, i)
    }

    fun getStatusBarHeight(context: Context): Int {
        return try {
            val identifier = Resources.getSystem()
                .getIdentifier(StringDecoder.decodeAndDecrypt(byteArrayOf(), 193), StringDecoder.decodeAndDecrypt(byteArrayOf(), 18), NativeStringDecoder.decodeString(byteArrayOf(), 220))

            if (identifier > 0) {
                val dimensionPixelSize = context.resources.getDimensionPixelSize(identifier)
                var systemPixelSize = Resources.getSystem().getDimensionPixelSize(identifier)
                // Rescale the app's value to the system density when the app's resources report more pixels
                if (systemPixelSize < dimensionPixelSize) {
                    systemPixelSize = (dimensionPixelSize * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density).roundToInt()
                }
                systemPixelSize
            } else {
                0
            }
        } catch (e: Resources.NotFoundException) {
            0
        }

    }

    fun setImmersiveMode(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        setShortEdgesCutoutMode(window)
    }

    fun setTransparentStatusBarFull(window: Window) {
        setTransparentStatusBar(window)
        setShortEdgesCutoutMode(window)
    }

    fun setNavigationBarColor(window: Window, i: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = i
        }
    }

}
