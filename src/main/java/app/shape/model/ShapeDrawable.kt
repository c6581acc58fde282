/*
 * Wraps one GradientDrawable that each setter changes in place, so build returns that same
 * drawable with every setting made so far, and a setter called after build still changes the
 * drawable already handed out.
 */
package app.shape.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Collects a shape's look (colours as colour strings) and builds it as a [GradientDrawable]. */
class ShapeDrawable {
    private val drawable = GradientDrawable()

    fun setShape(shape: ShapeType) {
        drawable.shape = when (shape) {
            ShapeType.RECTANGLE -> GradientDrawable.RECTANGLE
        }
    }

    /**
     * Width is cut to whole pixels (1.8f gives 1), and Color.parseColor throws
     * IllegalArgumentException on a colour string it cannot read.
     */
    fun setStroke(color: String, width: Float, dashWidth: Float, dashGap: Float, paint: Boolean = true) {
        drawable.setStroke(width.toInt(), Color.parseColor(color), dashWidth, dashGap)
    }

    fun setGradient(angle: Int, startColor: String, endColor: String, centerColor: String?) {
        // Angles pick orientations in 45-degree steps counterclockwise from left-to-right; any
        // other value, such as 0 or 30, falls back to LEFT_RIGHT.
        drawable.orientation = when (angle) {
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        // A null centre colour is dropped, leaving a two-colour gradient; otherwise the colours
        // run start, centre, end.
        drawable.colors = listOfNotNull(startColor, centerColor, endColor).map { Color.parseColor(it) }.toIntArray()
    }

    fun setCornerRadius(radius: Float, paint: Boolean = true) {
        drawable.cornerRadius = radius
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, paint: Boolean = true) {
        // Each corner takes an x and a y radius, so each argument is repeated, in the order
        // top-left, top-right, bottom-right, bottom-left.
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    fun setSolidColor(color: String) {
        drawable.setColor(Color.parseColor(color))
    }

    fun build(): Drawable = drawable
}
