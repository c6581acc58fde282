/*
 * Fluent builder that styles parts of a single SpannableString: setText fixes the text, then each
 * styling call looks up its substrings in that text and spans their first occurrence. Call setText
 * first, because styling an empty builder finds no matches.
 */
package app.ui.fragment2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

class SpanBuilder {
    private var spannable: SpannableString = SpannableString("")

    fun setStyle(style: Int, vararg texts: String): SpanBuilder {
        forEachMatch({ start, end -> spannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }, *texts)
        return this
    }

    fun underline(vararg texts: String): SpanBuilder {
        forEachMatch({ start, end -> spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }, *texts)
        return this
    }

    fun setAbsoluteSize(size: Int, vararg texts: String): SpanBuilder {
        forEachMatch({ start, end -> spannable.setSpan(AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }, *texts)
        return this
    }

    fun setText(text: String): SpanBuilder {
        // The text is replaced only while it is empty, so once non-empty text is set, later calls
        // do nothing.
        if (spannable.isEmpty()) spannable = SpannableString(text)
        return this
    }

    /**
     * Returns the live instance, so later builder calls also change a result that was already
     * built.
     */
    fun build(): SpannableString = spannable

    fun setClickable(clickableSpan: ClickableSpan, vararg texts: String): SpanBuilder {
        forEachMatch({ start, end -> spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }, *texts)
        return this
    }

    fun setForegroundColor(color: Int, vararg texts: String): SpanBuilder {
        forEachMatch({ start, end -> spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }, *texts)
        return this
    }

    // Applies to the first occurrence of each non-empty text
    private fun forEachMatch(apply: (Int, Int) -> Unit, vararg texts: String) {
        // Empty strings are skipped because indexOf would match them at 0; in "a b a",
        // underline("a") spans only 0 to 1.
        texts.forEach { t -> if (t.isNotEmpty()) spannable.indexOf(t).takeIf { it >= 0 }?.let { s -> apply(s, s + t.length) } }
    }
}
