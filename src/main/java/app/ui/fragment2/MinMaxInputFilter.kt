package app.ui.fragment2

import android.text.InputFilter
import android.text.Spanned

/** Lets through only input whose value lies within [min, max] with at most [decimals] decimal digits. */
class MinMaxInputFilter(private val min: Float, private val max: Float, private val decimals: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        val value = result.toFloatOrNull() ?: return ""
        val digits = result.substringAfter('.', "").length
        return if (value in min..max && digits <= decimals) null else ""
    }
}
