/*
 * Caches screen and dimension pixel sizes read through AppContext. Each getter computes its value
 * on the first call while its cache is 0, and the matching setter can override it. Because 0 means
 * not computed, a real result of 0 is recomputed on every call. divideWidth splits a width into
 * equal columns after taking off gaps and padding.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import app.message.DimensionUtils.DensityUtil as DimenConverter
import kotlin.math.roundToInt

object ScreenUtils2{

    private val appContext = lazy{
        AppContext.application
    }

    private val appContextLazy : Context get() = appContext.value

    // 缓存值为 0 时表示尚未计算
    private var cachedScreenWidth = 0
    fun getScreenWidth(): Int {
        if (cachedScreenWidth == 0) {
            // Later rotation is not seen unless setScreenWidth replaces the value.
            cachedScreenWidth = appContextLazy.resources.displayMetrics.widthPixels
        }
        return cachedScreenWidth
    }

    /**
     * Passing 0 clears the cache, so the next getScreenWidth reads displayMetrics again.
     */
    fun setScreenWidth(width: Int) {
        cachedScreenWidth = width
    }

    private var cachedScreenHeight = 0
    fun getScreenHeight(): Int {
        if (cachedScreenHeight == 0) {
            cachedScreenHeight = appContextLazy.resources.displayMetrics.heightPixels
        }
        return cachedScreenHeight
    }

    fun setScreenHeight(height: Int) {
        cachedScreenHeight = height
    }


    fun getSystemDimenSize(): Int {
        val res = Resources.getSystem()
        val key = NativeStringDecoder.decodeString(byteArrayOf(), 82)
        val type = NativeStringDecoder.decodeString(byteArrayOf(), 147)
        val pkg = StringDecoder.decodeAndDecrypt(byteArrayOf(), 116)
        // getIdentifier returns 0 when nothing matches, and the method then reports 0.
        val resId = res.getIdentifier(key, type, pkg)
        return if (resId != 0) res.getDimensionPixelSize(resId) else 0
    }

    fun calcColumnWidth(column: Int, spacing: Int, startPadding: Int, endPadding: Int): Int {
        return divideWidth(getScreenWidth(), column, spacing, startPadding, endPadding)
    }

    fun divideWidth(
        totalWidth: Int,
        column: Int,
        spacing: Int,
        startPadding: Int,
        endPadding: Int
    ): Int {
        // Example: 1080 wide, 3 columns, spacing 12, padding 16 and 16 gives 2*12+32=56, then
        // 1024/3 rounds to 341. column must be at least 1.
        val totalSpacing = (column - 1) * spacing + startPadding + endPadding
        val widthForItems = totalWidth - totalSpacing
        return (widthForItems.toFloat() / column).roundToInt()
    }

    /**
     * Computed eagerly when the object initializes, so AppContext needs its provider before any
     * ScreenUtils2 member is first touched.
     */
    val minTouchSize : Int = DimenConverter.dpToPx(appContextLazy, 48f)

    private var cachedBarHeight = 0
    fun getBarHeight(): Int {
        if (cachedBarHeight == 0) {
            cachedBarHeight = appContextLazy.resources.getDimensionPixelOffset(R.dimen.oya)
        }
        return cachedBarHeight
    }

    fun setBarHeight(height: Int) {
        cachedBarHeight = height
    }

    private var cachedCornerRadius = 0
    fun getCornerRadius(): Int {
        if (cachedCornerRadius == 0) {
            cachedCornerRadius = appContextLazy.resources.getDimensionPixelOffset(R.dimen.si8)
        }
        return cachedCornerRadius
    }

    fun setCornerRadius(radius: Int) {
        cachedCornerRadius = radius
    }

    private var cached24DpToPx = 0
    fun get24DpToPx(): Int {
        if (cached24DpToPx == 0) {
            cached24DpToPx = DimenConverter.dpToPx(appContextLazy, 24f)
        }
        return cached24DpToPx
    }

    fun set24DpToPx(value: Int) {
        cached24DpToPx = value
    }

    private var cachedOnePx = 0
    fun getOnePx(): Int {
        if (cachedOnePx == 0) {
            cachedOnePx = DimenConverter.dpToPx(appContextLazy, 1f)
        }
        return cachedOnePx
    }

    fun setOnePx(value: Int) {
        cachedOnePx = value
    }

}
