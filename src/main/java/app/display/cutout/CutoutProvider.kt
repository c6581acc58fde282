package app.display.cutout

import android.content.Context
import android.graphics.Rect

/** Tells whether the screen has a notch and which insets keep content clear of it. */
interface CutoutProvider {
    fun hasNotch(context: Context): Boolean
    fun getSafeInsets(context: Context): Rect
}
