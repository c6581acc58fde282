/*
 * Computes whether the activity's display has a cutout and the part of its window that stays clear
 * of it. On API 28 and up it reads the DisplayCutout from the decor view's root window insets. On
 * API 26 to 27 it picks a provider subclass by device brand and asks that provider. Below API 26
 * it reports no notch and zero insets, and getSafeDisplayRect shrinks the visible display frame by
 * whichever insets it found.
 */
package app.display.cutout

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.util.Locale

object SafeInsetsHelper {
    @JvmStatic
    fun getSafeDisplayRect(activity: Activity): Rect {
        val visibleFrame = getVisibleFrame(activity)
        val insets: Rect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            insets = getInsetsApi28(activity)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insets = getInsetsApi26(activity)
        } else {
            insets = Rect(0, 0, 0, 0)
        }
        // Example: a visible frame (0, 0, 1080, 2280) with insets (0, 80, 0, 0) yields (0, 80,
        // 1080, 2280).
        visibleFrame.left += insets.left
        visibleFrame.top += insets.top
        visibleFrame.right -= insets.right
        visibleFrame.bottom -= insets.bottom
        return visibleFrame
    }

    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A null cutout means the display has none.
            return getDisplayCutout(activity) != null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return selectProvider().hasNotch(activity)
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getInsetsApi26(activity: Activity): Rect {
        val provider = selectProvider()
        // Insets are read only when the same provider reports a notch, so a brand whose check
        // fails gets an empty Rect even if its resource lookup would succeed.
        return if (provider.hasNotch(activity)) provider.getSafeInsets(activity) else Rect()
    }

    // Picks a vendor-specific provider by the upper-cased device brand.
    @RequiresApi(Build.VERSION_CODES.O)
    private fun selectProvider(): DefaultCutoutProvider {
        val brand: String = getBrand().uppercase(Locale.ROOT)
        // Switching on hashCode narrows the brand to one candidate, and the equality check rejects
        // other brands with the same hash. Any unmatched brand gets DefaultCutoutProvider, which
        // reports no notch.
        when (brand.hashCode()) {
            2634924 -> if (brand == StringDecoder.decodeAndDecrypt(byteArrayOf(), 215)) {
                return FlagCutoutProvider()
            }
            -1706170181 -> if (brand == StringDecoder.decodeAndDecrypt(byteArrayOf(), 138)) {
                return SystemPropertyCutoutProvider()
            }
            2141820391 -> if (brand == StringDecoder.decodeAndDecrypt(byteArrayOf(), 208)) {
                return ReflectiveProbe()
            }
            2432928 -> if (brand == NativeStringDecoder.decodeString(byteArrayOf(), 0xe8)) {
                return FeatureCutoutProvider()
            }
        }
        return DefaultCutoutProvider()
    }

    private fun getBrand(): String {
        return Build.BRAND
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getInsetsApi28(activity: Activity): Rect {
        val cutout = getDisplayCutout(activity)
        return if (cutout == null) Rect() else Rect(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
    }

    private fun getVisibleFrame(activity: Activity): Rect {
        val visibleFrame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        return visibleFrame
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getDisplayCutout(activity: Activity): DisplayCutout? {
        val view = activity.window.decorView
        // rootWindowInsets is null until the decor view is attached, so calling this before
        // attachment throws.
        val insets = view.rootWindowInsets
                ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 100))
        return insets.displayCutout
    }

    private fun logDebug(msg: Any) {
        Log.d(NativeStringDecoder.decodeString(byteArrayOf(), 0xcb), msg.toString())
    }
}
