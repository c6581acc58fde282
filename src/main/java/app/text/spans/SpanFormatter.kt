/*
 * Styles a single substring of a text. highlight finds its first occurrence and applies size,
 * color and optional bold spans over that one range through the apply helpers. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge is not styled.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

object SpanFormatter {


    fun applyColorSpan(string: SpannableString, color: Int, start: Int, end: Int) {
        string.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applySizeSpan(string: SpannableString, size: Int, start: Int, end: Int) {
        // The true argument makes size a density-independent pixel value.
        string.setSpan(AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyBoldSpan(string: SpannableString, bold: Boolean, start: Int, end: Int) {
        if (bold) {
            string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun highlight(text: String, highlight: String?, size: Int, color: Int, bold: Boolean): SpannableString {
        val string = SpannableString(text)
        // A color of 0 turns off all styling, including size and bold. For example, text "Total:
        // 42" with highlight "42" gives start 7 and range 7 to 9.
        if (highlight != null && color != 0) {
            val start = text.indexOf(highlight)
            // If the highlight does not occur in the text, the text is returned without any spans.
            if (start < 0) return string

            applySizeSpan(string, size, start, start+highlight.length)
            applyColorSpan(string, color, start, start+highlight.length)
            applyBoldSpan(string, bold, start, start+highlight.length)
        }
        return string
    }
}
