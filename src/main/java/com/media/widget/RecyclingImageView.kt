/*
 * An image view that releases its drawable while it is off-window and puts the drawable back on
 * reattach, unless the drawable is a BitmapDrawable whose bitmap is missing or recycled. Any
 * exception from the normal draw is logged and the image is cleared, so the view shows nothing
 * instead of crashing. It also keeps a map of child lookups by id, which only clearViewCache
 * empties.
 */
package com.media.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class RecyclingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    
    // 缓存视图引用
    private val viewCache = mutableMapOf<Int, View>()
    
    // 用于保存状态的变量
    private var savedDrawable: Drawable? = null
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 恢复保存的图片资源
        savedDrawable?.let {
            // Setting a drawable with a recycled bitmap would fail at draw time, so the saved one
            // is skipped in that case.
            if (it is BitmapDrawable && (it.bitmap == null || it.bitmap.isRecycled)) {
                // bitmap 已被回收时不恢复
                return@let
            }
            setImageDrawable(it)
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 保存当前图片资源并置空
        savedDrawable = drawable
        // Clearing the drawable means a detached view no longer references it; it stays reachable
        // only through savedDrawable.
        setImageDrawable(null)
    }

    
    override fun onDraw(canvas: Canvas?) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            // 捕获绘制异常并清除图片
            Log2.error(e, NativeStringDecoder.decode(byteArrayOf(), 151))
            setImageDrawable(null)
        }
    }
    
    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
    
    /**
     * 获取缓存中的视图，若不存在则查找并缓存
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The return is non-local: a missing id returns null from findCachedView without
            // adding anything to the map, so only found views are cached.
            findViewById(id) ?: return null
        }
    }
}
