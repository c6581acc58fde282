/*
 * Dialog with a fixed style whose content view comes from the subclass and whose window is sized
 * as a fraction of the display when shown.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

abstract class ScaledDialog(context: Context) : Dialog(context, R.style.gmp) {
    private val windowManager: WindowManager
    private val display: Display
    var inflater: LayoutInflater

    abstract fun createContentView(): View?

    init {
        windowManager = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 113)) as WindowManager?
            ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 65))
        display = windowManager.defaultDisplay
        inflater = LayoutInflater.from(context)
        // inflater is assigned first because createContentView runs here, during construction, and
        // may use it; a null result throws.
        setContentView(createContentView()!!)
    }

    fun showScaled(heightScale: Float, widthScale: Float) {
        super.show()
        val attributes = window!!.attributes
        // Edited after super.show() so the new size replaces the one set when the window appeared.
        // For example, a 1080-pixel-wide display with the default 0.75 gives 810.
        attributes.width = (display.width * widthScale).toInt()
        // A height scale of 0, as used by show(), leaves the height from the style and layout
        // untouched.
        if (heightScale != DEFAULT_HEIGHT_RATIO) {
            attributes.height = (display.height * heightScale).toInt()
        }
        window!!.attributes = attributes
    }

    override fun show() {
        showScaled(DEFAULT_HEIGHT_RATIO, DEFAULT_WIDTH_RATIO)
    }

    companion object {
        private const val DEFAULT_HEIGHT_RATIO = 0f
        private const val DEFAULT_WIDTH_RATIO = 0.75f
    }
}
