package ext.view.background

import android.graphics.drawable.Drawable
import android.view.View

/** Sets [drawable] as the view's background. */
fun View.blueColor(drawable: Drawable) {
    background = drawable
}
