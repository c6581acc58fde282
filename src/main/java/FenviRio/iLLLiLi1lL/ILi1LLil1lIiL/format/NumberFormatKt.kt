/*
 * Formats this Float with a pattern ending in decimalLength's digits, using the default locale.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.format

public fun Float.formatFloat(decimalLength: Int): String {
    return String.format(FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li(byteArrayOf(), 45) + decimalLength + "", this)
}
