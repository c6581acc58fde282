package app.shape.model

import android.graphics.drawable.GradientDrawable

/** The outline of a drawn shape, as GradientDrawable names it. */
enum class ShapeType(val value: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE),
}
