/*
 * A clickable span that runs its callback when tapped and draws underlined text in a color parsed
 * from a decoded string.
 */
package app.menu2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.crypt.strings.StringDecoder

class PlainLinkSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = action()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color.
        ds.color = Color.parseColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 46))
        ds.isUnderlineText = true
    }
}
