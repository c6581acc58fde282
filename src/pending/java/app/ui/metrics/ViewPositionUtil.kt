/*
 * Computes a view's rectangle from its window or screen position, then shifts it left and up by
 * caller-given amounts. It also inflates an item view from an ItemSpec and applies the spec's four
 * margins. The window variant reads the full display size, decorations included, to wrap
 * out-of-range positions back inside the screen.
 */
package app.ui.metrics

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.crypt.strings.StringDecoder
import app.ui.exception.ItemSpec
import app.ui.layout.ItemLayoutParams
import com.jni.strings.NativeStringDecoder

object ViewPositionUtil {
    fun getViewRectInWindow(view: View, maxScreenWidth: Int, statusBarHeight: Int): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        var realScreenWidth: Int = getRealScreenWidth(view.context)
        var realScreenHeight: Int = getRealScreenHeight(view.context)
        // Wrap the window position into the real screen bounds
        var x: Int = location[0] % realScreenWidth
        var y: Int = location[1] % realScreenHeight
        // Kotlin's % keeps the dividend's sign: x = -100 with width 1080 gives -100, and adding
        // 1080 gives 980.
        if (x < 0) {
            x += realScreenWidth
        }
        if (y < 0) {
            y += realScreenHeight
        }
        val rect = Rect()
        // The two variables are reused to hold the view's measured size; before the view is first
        // measured both are 0, giving an empty rect.
        realScreenWidth = view.measuredWidth
        realScreenHeight = view.measuredHeight
        rect.set(x, y, realScreenWidth + x, realScreenHeight + y)
        // A left of 200 with maxScreenWidth 1080 becomes -880.
        rect.offset(-maxScreenWidth, -statusBarHeight)
        return rect
    }

    /**
     * A null spec yields null without inflating anything.
     */
    fun createItemView(inflater: LayoutInflater, spec: ItemSpec?): View? {
        if (spec == null) {
            return null
        }
        val itemView: View = spec.createView(inflater)
        val layoutParams = ItemLayoutParams(-2, -2)
        layoutParams.setLeftMargin(spec.getLeftMargin())
        layoutParams.setTopMargin(spec.getTopMargin())
        layoutParams.setRightMargin(spec.getRightMargin())
        layoutParams.setBottomMargin(spec.getBottomMargin())
        itemView.setLayoutParams(layoutParams)
        return itemView
    }

    fun getViewRectOnScreen(view: View, maxScreenWidth: Int, statusBarHeight: Int): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val drawingRect = Rect()
        // The drawing rect's right and bottom include the view's scroll offset, so they equal
        // width and height only when the view is unscrolled.
        view.getDrawingRect(drawingRect)
        val rect = Rect()
        rect.set(location[0], location[1], location[0] + drawingRect.right, location[1] + drawingRect.bottom)
        rect.offset(-maxScreenWidth, -statusBarHeight)
        return rect
    }

    private fun getRealScreenHeight(context: Context): Int {
        val windowManager: WindowManager =
            context.getSystemService(NativeStringDecoder.decode(byteArrayOf(), 69)) as WindowManager
        val displayMetrics = DisplayMetrics()
        // getRealMetrics reports the full display, including areas taken by system bars.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun getRealScreenWidth(context: Context): Int {
        val windowManager: WindowManager =
            context.getSystemService(NativeStringDecoder.decode(byteArrayOf(), 143)) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}
