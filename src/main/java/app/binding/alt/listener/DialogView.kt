/*
 * Describes what a dialog hands to its presenter: the fragment to close, the text views and
 * buttons to fill and wire, the texts and format pattern, and whether confirming is allowed.
 */
package app.binding.alt.listener

import android.view.View
import android.widget.TextView
import app.ui.base.fragment.BindingDialogFragment
import app.ui.density.ResourceHelper
import com.gallaren.treasure.R

interface DialogView {
    fun getFragment(): BindingDialogFragment<*>

    fun getContentView(): TextView?
    fun getTipView(): TextView?
    fun getFormatPattern(): String

    fun getConfirmButton(): View?
    fun getCancelButton(): View?

    fun isConfirmEnabled(): Boolean

    fun getMainText(): String
    /**
     * The link color defaults to a color resource, and implementers may override it.
     */
    fun getHighlightColor(): Int =
        ResourceHelper.getColor(R.color.qvk)

    fun getPrimaryLinkText(): String
    fun getSecondaryLinkText(): String
}
