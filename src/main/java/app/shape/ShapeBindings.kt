/*
 * Lets a layout set a view's background from a GradientShape builder through the shape attribute.
 */
@file:JvmName("ShapeBindings")

package app.shape

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["shape"], requireAll = false)
fun View.bindShape(shapeDrawable: GradientShape.Builder) {
    background = shapeDrawable.build()
}
