/*
 * Reads strings, drawables and colors from the application's Resources, fetched on every call
 * through AppHolder.application, which must be set before any lookup.
 */
package app.ui.density

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.core2.AppHolder

object ResourceHelper {

    fun getString(@StringRes id: Int): String {
        return getResources().getString(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ResourcesCompat.getDrawable(getResources(), id, null)
    }

    fun format(s: String, o: Any): String {
        return String.format(s, o)
    }

    fun getFormattedString(id: Int, o: Any): String {
        // Uses the resource string as the pattern with o as its one argument, so "%d items" with 3
        // gives "3 items", in the default locale.
        return format(getString(id), o)
    }

    fun getColor(@ColorRes id: Int): Int {
        return ResourcesCompat.getColor(getResources(), id, null)
    }

    fun getResources(): Resources {
        return AppHolder.application.getResources()
    }
}
