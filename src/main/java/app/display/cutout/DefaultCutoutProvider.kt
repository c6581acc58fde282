/*
 * Supplies the base cutout behaviour: it reports no notch and builds a safe-area Rect from a
 * dimension resource looked up by name. That inset is placed on the screen edge that matches the
 * current display rotation. Subclasses override hasNotch, and SystemPropertyCutoutProvider also
 * overrides getSafeInsets while reusing insetsForRotation.
 */
package app.display.cutout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

open class DefaultCutoutProvider : CutoutProvider {
    override fun hasNotch(context: Context): Boolean {
        return false
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun getSafeInsets(context: Context): Rect {
        val id: Int = context.resources.getIdentifier(NativeStringDecoder.decodeString(byteArrayOf(), 0x97),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 108), NativeStringDecoder.decodeString(byteArrayOf(), 0xf9))
        // getIdentifier returns 0 when no resource matches, so any id of 0 or less becomes a zero
        // inset instead of a failed dimension lookup.
        val topInset = if (id > 0) {
            context.resources.getDimensionPixelOffset(id)
        } else 0
        return insetsForRotation(context, topInset)
    }

    // Puts the inset on the screen edge that holds the notch for the current display rotation.
    fun insetsForRotation(context: Context, topInset: Int): Rect {
        val wm = context.getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 12)) as WindowManager?
                ?: throw NullPointerException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 99))
        // Example: topInset 80 at ROTATION_90 gives Rect(80, 0, 0, 0), a left inset, while
        // ROTATION_180 falls to the else branch and gives all zeros.
        when (wm.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> return Rect(topInset, 0, 0, 0)
            Surface.ROTATION_270 -> return Rect(0, 0, topInset, 0)
            Surface.ROTATION_0 -> return Rect(0, topInset, 0, 0)
            else -> return Rect(0, 0, 0, 0)
        }
    }
}
