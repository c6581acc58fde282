/*
 * Hosts a single child designed at a fixed width and height and scales it to fit the width the
 * parent offers, but only when mode 4 is set with a positive design size; otherwise it behaves as
 * a plain FrameLayout. setRatio stores the design size and adds the child, onMeasure works out the
 * scale and the resulting height, and onLayout applies that scale and places the child at its
 * design size. Measuring must come before layout, because layout reads the scale that measuring
 * stores.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jni.strings.NativeStringDecoder

class AspectRatioLayout : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var ratioMode: Int = 0
    private var ratioHeight = 0
    private var ratioWidth = 0
    private var scale = 1f

    /**
     * Scale is reset to 1 so that a scale from an earlier design is not applied before the next
     * measure; each call adds another child, but scaled measure and layout only handle the child
     * at index 0.
     */
    fun setRatio(view: View, width: Int, height: Int, mode: Int) {
        this.ratioWidth = width
        this.ratioHeight = height
        this.ratioMode = mode
        this.scale = 1f
        addView(view)
    }

    // Scaling only applies in mode 4 with a valid design size.
    private fun hasRatio(): Boolean {
        return (ratioMode == 4) && (ratioWidth > 0) && (ratioHeight > 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hasRatio()) {
            measureScaled(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (hasRatio()) {
            layoutScaled(left, top, right, bottom)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    // Lays the child out at its design size, centred, and scales it down to the available space.
    private fun layoutScaled(left: Int, top: Int, right: Int, bottom: Int) {
        val view = getChildAt(0) ?: return
        val layoutW = right - left
        val layoutH = bottom - top
        val availW = layoutW - paddingStart - paddingEnd
        val availH = layoutH - paddingTop - paddingBottom
        // Example: design width 1080 and layoutW 540 with no padding give extraW 270, so the child
        // spans -270 to 810; its default pivot is its centre, so at scale 0.5 it appears over 0 to
        // 540.
        val extraW = (ratioWidth - availW) / 2
        val extraH = (ratioHeight - availH) / 2
        val l = -extraW + paddingStart
        val r = layoutW + extraW - paddingEnd
        val t = -extraH + paddingTop
        val b = layoutH + extraH - paddingBottom
        view.scaleX = scale
        view.scaleY = scale
        view.layout(l, t, r, b)
    }


    private fun measureScaled(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val view = getChildAt(0) ?: return
        // In AT_MOST or EXACTLY mode this is the spec size; in UNSPECIFIED mode it is the
        // suggested minimum width.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val availW = width - paddingStart - paddingEnd
        // Example: availW 540 and ratioWidth 1080 give scale 0.5, so a design height of 1920
        // becomes 960 plus vertical padding; the parent's height spec is ignored.
        val nextScale = availW.toFloat() / ratioWidth
        this.scale = nextScale
        val layoutWidth = width
        val layoutHeight = (ratioHeight * nextScale).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(layoutWidth, layoutHeight)
        // The child is measured at its full design size rather than its scaled size, because the
        // shrinking is done visually through scaleX and scaleY in layoutScaled.
        val wSpec = MeasureSpec.makeMeasureSpec(ratioWidth, MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec(ratioHeight, MeasureSpec.EXACTLY)
        view.measure(wSpec, hSpec)
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 29)
    }
}
