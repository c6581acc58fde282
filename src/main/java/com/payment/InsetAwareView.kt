/*
 * Custom view whose measured height equals the top system-window inset, reserving that much space
 * in its layout. onApplyWindowInsets records the four insets once, logs them, and requests a
 * layout so that onMeasure picks up the new height. It also offers a small id-keyed cache over
 * findViewById.
 */
package com.payment

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class InsetAwareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 116)
    }

    /**
     * Maps a view id to the view found for it; entries stay until clearViewCache is called.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private val systemInsets = Rect()
    /**
     * Splits a measure spec into mode and size and returns whatever the calculator derives from
     * the two.
     */
    private fun calculateMeasureSpec(
        spec: Int,
        calculator: (mode: Int, size: Int) -> Int
    ): Int {
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        return calculator(mode, size)
    }

    // 处理系统窗口Insets分发
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Once a positive top inset is stored, later dispatches are ignored, so the first nonzero
        // value sticks; while top is 0, the next dispatch overwrites all four sides.
        if (systemInsets.top > 0) return insets
        systemInsets.left = insets.getSystemWindowInsetLeft()
        systemInsets.top = insets.getSystemWindowInsetTop()
        systemInsets.right = insets.getSystemWindowInsetRight()
        systemInsets.bottom = insets.getSystemWindowInsetBottom()

        //输出Insets日志
        Log2.verbose(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                152
            ) + systemInsets + StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                228
            ) + hashCode() + NativeStringDecoder.decodeString(byteArrayOf(), 141) + insets.isConsumed
        )

        // measuredHeight holds the previously stored top inset, so a change such as 0 to 72
        // triggers a relayout; an equal value skips it.
        if (systemInsets.top != measuredHeight) {
            requestLayout()
        }
        // The insets are handed back without being consumed.
        return insets
    }

    // 最终测量
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // 获取测量模式和尺寸
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(widthMeasureSpec)

        // Width takes the offered size in every mode, while height ignores the spec and uses the
        // stored top inset, which is 0 until insets arrive.
        val finalWidth = widthSize
        val finalHeight = systemInsets.top
        // 高度取顶部Insets的大小
        setMeasuredDimension(finalWidth, finalHeight)
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找View并放到缓存里面
     */
    fun findCachedView(viewId: Int): View? {
        // Checks the cache first; on a miss, only a non-null lookup result is stored, so a missing
        // id is searched again on the next call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
