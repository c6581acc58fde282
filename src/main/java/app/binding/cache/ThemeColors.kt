/*
 * Resolves colors from the theme attributes of a Context. When the current theme leaves an
 * attribute unset, it falls back to a fixed parsed color string or color resource. Each getter
 * first asks resolveThemeAttr for a resource id and treats zero as unset. If the id is not zero,
 * ContextCompat.getColor turns it into a color int.
 */
package app.binding.cache

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import kotlin.jvm.JvmStatic

object ThemeColors {
    /**
     * The attribute is resolved twice: once to test for zero and again for the id passed to
     * getColor.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int =
        if (resolveThemeAttr(context, R.attr.uco) != 0) ContextCompat.getColor(
            context, resolveThemeAttr(context, R.attr.uco)
        ) else Color.parseColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 99))

    @JvmStatic
    fun resolveThemeAttr(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed. resourceId stays 0 when the attribute is
        // missing or resolves to an inline value instead of a resource.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    @JvmStatic
    fun getPrimaryColor(context: Context): Int =
        if (resolveThemeAttr(context, R.attr.hbl) != 0) ContextCompat.getColor(
            context, resolveThemeAttr(context, R.attr.hbl)
        ) else Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 212))

    @JvmStatic
    fun getDefaultColorRes(context: Context): Int {
        // Returns a color resource id, not a color int, and falls back to R.color.dkj.
        val colorRes = resolveThemeAttr(context, R.attr.hbl)
        return if (colorRes != 0) colorRes else R.color.dkj
    }

    @JvmStatic
    fun getSurfaceColor(context: Context): Int =
        if (resolveThemeAttr(context, R.attr.nhu) != 0) ContextCompat.getColor(
            context, resolveThemeAttr(context, R.attr.nhu)
        ) else Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 145))
}
