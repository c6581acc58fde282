/*
 * Builds a Drawable step by step through a fluent Builder that configures a ShapeDrawable with a
 * shape type, stroke, gradient, corner radii and solid color. create starts a Builder, whose init
 * block sets the shape first. Each setter forwards to the same ShapeDrawable and returns the
 * builder for chaining, and build turns the stored settings into a Drawable. Orientation maps
 * gradient directions to angles in degrees.
 */
package app.shape

import android.graphics.drawable.Drawable
import app.shape.model.ShapeDrawable
import app.shape.model.ShapeType
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

abstract class GradientShape {

    companion object {

        @JvmStatic
        fun create(shape: ShapeType): Builder {
            return Builder(
                shape = shape
            )
        }
    }

    class Builder(
        shape: ShapeType,
    ) {

        /**
         * Every setter changes this one instance, so settings add up across chained calls before
         * build.
         */
        private val drawable: ShapeDrawable = ShapeDrawable()

        init {
            drawable.setShape(shape)
        }

        @JvmOverloads
        fun setStroke(colorString: String, width: Float): Builder {
            // The two extra arguments are always 0f, so callers set only color and width.
            drawable.setStroke(colorString, width, 0f, 0f, paint = true)
            return this
        }

        fun setGradient(
            angle: Orientation,
            startColor: String,
            endColor: String,
            centerColor: String,
        ): Builder {
            // "null" or an empty string means the gradient has no center color
            if (centerColor == "null" || centerColor.isEmpty()) {
                drawable.setGradient(angle.degrees, startColor, endColor, null)
            } else {
                drawable.setGradient(angle.degrees, startColor, endColor, centerColor)
            }
            return this
        }

        fun build(): Drawable {
            return drawable.build()
        }

        fun setCornerRadius(radius: Float): Builder {
            drawable.setCornerRadius(radius, paint = true)
            return this
        }

        fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Builder {
            drawable.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft, paint = true)
            return this
        }

        fun setSolidColor(colorString: String): Builder {
            drawable.setSolidColor(colorString)
            return this
        }
    }

    /**
     * Angles rise by 45 per entry from 0 to 315, and only degrees is passed on to setGradient; for
     * example, TOP_BOTTOM sends 270.
     */
    enum class Orientation(val degrees: Int) {
        LEFT_RIGHT(0),
        LEFT_BOTTOM_RIGHT_TOP(45),
        BOTTOM_TOP(90),
        RIGHT_BOTTOM_LEFT_TOP(135),
        RIGHT_LEFT(180),
        RIGHT_TOP_LEFT_BOTTOM(225),
        TOP_BOTTOM(270),
        LEFT_TOP_RIGHT_BOTTOM(315),
    }
}
