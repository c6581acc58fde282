package app.shape.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Draws a shape from colours given as strings: fill, stroke, gradient and corners. */
class ShapeDrawable {
    private val drawable = GradientDrawable()

    fun setShape(shape: ShapeType) {
        drawable.shape = shape.value
    }

    fun setStroke(color: String, width: Float, dashWidth: Float, dashGap: Float, paint: Boolean) {
        drawable.setStroke(width.toInt(), Color.parseColor(color), dashWidth, dashGap)
    }

    fun setGradient(angle: Int, startColor: String, endColor: String, centerColor: String?) {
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
        drawable.colors = listOfNotNull(startColor, centerColor, endColor).map { Color.parseColor(it) }.toIntArray()
    }

    fun setCornerRadius(radius: Float, paint: Boolean) {
        drawable.cornerRadius = radius
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, paint: Boolean) {
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    fun setSolidColor(color: String) {
        drawable.setColor(Color.parseColor(color))
    }

    fun build(): Drawable = drawable
}
