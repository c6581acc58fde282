/*
 * A clickable span that runs its callback when tapped and draws its text underlined in the theme's
 * primary color.
 */
package app.menu2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.base.AppContext
import app.binding.cache.ThemeColors

class ClearHighlightLinkSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (widget is TextView) {
            // A transparent highlight keeps the TextView from tinting the tapped link's
            // background.
            widget.highlightColor = Color.TRANSPARENT
        }
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color is looked up from the application context on every redraw.
        ds.color = ThemeColors.getPrimaryColor(AppContext.application)
        ds.isUnderlineText = true
    }
}
